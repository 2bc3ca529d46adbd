/*
 * Tests the confirm dialog that DialogUtil builds. Each test shows the dialog through the helper,
 * takes the newest dialog from ShadowDialog, presses one button and checks that the dialog has
 * closed. The shared clicks list records which callbacks ran, and its order shows that the cancel
 * button runs the left callback and the confirm button runs the right one.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.bratetra.daynight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> clicks = new ArrayList<String>();

	@Test
	public void showsMessageAndEachButtonDismissesAndCallsItsCallback() {
		// A click dismisses the dialog, so each button needs a freshly shown dialog.
		Dialog dialog = show(() -> clicks.add("left"), () -> clicks.add("right"));
		assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
		assertEquals("退出", ((Button) dialog.findViewById(R.id.btnDetermin)).getText().toString());
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());

		dialog = show(() -> clicks.add("left"), () -> clicks.add("right"));
		dialog.findViewById(R.id.btnDetermin).performClick();
		assertFalse(dialog.isShowing());
		// The cancel click ran first, so "left" comes before "right", which ties the left callback
		// to btnCancel and the right callback to btnDetermin.
		assertEquals("[left, right]", clicks.toString());
	}

	@Test
	public void nullCallbacksOnlyDismiss() {
		// Null callbacks must not throw on click, and each button still dismisses the dialog.
		Dialog dialog = show(null, null);
		dialog.findViewById(R.id.btnDetermin).performClick();
		assertFalse(dialog.isShowing());
		dialog = show(null, null);
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
	}

	private Dialog show(DialogUtil.DialogClick left, DialogUtil.DialogClick right) {
		DialogUtil.getInstants(activity).CreateDialog("确定要退出吗？", "退出", left, right);
		// getLatestDialog returns the most recently shown dialog, so it has to be read right after
		// CreateDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
