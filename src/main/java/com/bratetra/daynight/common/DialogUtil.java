/*
 * Builds a two-button confirm dialog from the pop_dialog layout inside a given activity.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratetra.daynight.R;

public class DialogUtil {
   
	private static DialogUtil instants = null;
	private Activity mActivity = null;
	private LayoutInflater mInflater = null;
	
	private DialogUtil(Activity activity){
		mActivity = activity;
		mInflater = mActivity.getLayoutInflater();
	}
	
	public static DialogUtil getInstants(Activity activity){
		// instants is never assigned, so each call builds a new DialogUtil bound to the activity
		// passed in.
		if(instants == null) return new DialogUtil(activity);
		return instants;
	}
	
	public void CreateDialog(String message, String ok, final DialogClick onClick_left, final DialogClick onClick_right){
		final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
		dialog.setCancelable(true);// 返回键可用
		// The dialog is shown before its content view is set, and the layout is inflated with no
		// parent.
		dialog.show();
		View v = mInflater.inflate(R.layout.pop_dialog, null);
		dialog.setContentView(v);// 加载pop_dialog.xml
		Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
		TextView tView = (TextView) v.findViewById(R.id.tvMessage);
		tView.setText(message);
		Button btnDetermin = (Button) v.findViewById(R.id.btnDetermin);
		btnDetermin.setText(ok);
		// Each button dismisses the dialog first, then runs its callback if one was given. The
		// left callback belongs to the cancel button; the right one belongs to the button labelled
		// with ok.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if(onClick_left != null) onClick_left.onClick();
			}
		});
		btnDetermin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if(onClick_right != null) onClick_right.onClick();
			} 
		});
	}
	
	public interface DialogClick {
		public void onClick();
	}
}
