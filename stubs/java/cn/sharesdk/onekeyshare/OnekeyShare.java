/*
 * Stand-in for the share SDK's one-key share dialog (cn.sharesdk.onekeyshare.OnekeyShare), which no
 * package registry here serves. show() hands the share to the system share sheet: an ACTION_SEND
 * chooser carrying the title, the text and the link.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;

	/** The system share sheet signs in through each target app itself. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The share sheet carries text; a picture at an address is not attached. */
	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** Only some of the SDK's platforms take a comment; the share sheet has none. */
	public void setComment(String comment) {
	}

	/** The site link is the same link as setUrl's for the app's shares. */
	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		String link = url != null ? url : titleUrl;
		String body = text != null ? text : "";
		if (link != null && !body.contains(link)) {
			body = body.length() == 0 ? link : body + "\n" + link;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TITLE, title);
		send.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
