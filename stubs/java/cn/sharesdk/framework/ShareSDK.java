/*
 * Stand-in for the share SDK's entry point (cn.sharesdk.framework.ShareSDK), which no package
 * registry here serves. Sharing goes through the system share sheet (see OnekeyShare), which needs
 * no set-up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
