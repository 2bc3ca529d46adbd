/*
 * Checks two downloaders, APKUtil.Download and DownLoadFile.download, against the bytes of a stub
 * file under stubs/content. Both report through the handler, which flattens every message to
 * "what:obj" in messages, so a test idles the main looper and then compares that list. A success
 * shows as a run of what 3 with growing byte counts, and a failure as a single what 4 with a null
 * obj. APKUtil.InstallApk is checked to start a package view intent for the saved file and to
 * start nothing for a name that was never saved.
 */
package com.bratetra.daynight.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.bratetra.daynight.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private final List<String> messages = new ArrayList<String>();
	/**
	 * The handler is bound to the main looper, so messages posted from download threads only
	 * arrive when a test idles that looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what + ":" + msg.obj);
		}
	};
	private Application app;
	private ProgressBar pb;
	private byte[] served;
	private File apk;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StartApp.host(app);
		pb = new ProgressBar(app);
		// The stub copy of the package holds the exact bytes a successful download must write.
		served = Files.readAllBytes(Paths.get("stubs/content/static.mall.example/downloadapp/DayNight.apk"));
		// A download made with Global.PATH and Global.APKNAME should land at this file, and
		// InstallApk's intent data is compared against it.
		apk = new File(Environment.getExternalStorageDirectory(), Global.PATH + Global.APKNAME);
	}

	@Test
	public void apkUtilDownloadsWithProgressInstallsOnlyAnExistingFileAndReportsAFailure() throws Exception {
		APKUtil.Download(Global.DOWNLOAD_APK_URL, Global.PATH, Global.APKNAME, handler, pb);
		assertArrived();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		APKUtil.InstallApk(activity, Global.PATH, Global.APKNAME);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// No file by this name was saved under Global.PATH, so no activity may be started.
		APKUtil.InstallApk(activity, Global.PATH, "missing.apk");
		assertNull(shadowOf(activity).getNextStartedActivity());

		messages.clear();
		// An unknown host must fail with a single what 4 message and no progress messages.
		APKUtil.Download("http://nohost.example/DayNight.apk", Global.PATH, "bad.apk", handler, pb);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[4:null]", messages.toString());

		messages.clear();
		APKUtil.Download("http://static.mall.example/downloadapp/missing.apk", Global.PATH, "missing.apk", handler, pb);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[4:null]", messages.toString());
	}

	@Test
	public void downLoadFileDownloadsWithProgressAndReportsABadAddressOrAMissingFile() throws Exception {
		new DownLoadFile().download(Global.DOWNLOAD_APK_URL, handler, pb);
		assertArrived();

		messages.clear();
		new DownLoadFile().download("static.mall.example/downloadapp/DayNight.apk", handler, pb);
		shadowOf(Looper.getMainLooper()).idle();
		// An address without a scheme is reported the same way as a missing file.
		assertEquals("[4:null]", messages.toString());

		messages.clear();
		new DownLoadFile().download("http://static.mall.example/downloadapp/missing.apk", handler, pb);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[4:null]", messages.toString());
	}

	/**
	 * Idles the looper, then checks the saved content and that the progress bar max equals the
	 * file length. Every message must be what 3 with a byte count above the previous one, and
	 * there must be at least two. For example, a 5000-byte file might report 3:2048, 3:4096,
	 * 3:5000, and the last count must equal the length.
	 */
	private void assertArrived() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		assertEquals(served.length, pb.getMax());
		assertTrue(messages.size() >= 2);
		int before = 0;
		for (String message : messages) {
			// substring(2) skips the "3:" prefix, which assumes the what value is a single digit.
			int bytes = Integer.parseInt(message.substring(2));
			assertTrue(message.startsWith("3:") && bytes > before);
			before = bytes;
		}
		assertEquals(served.length, before);
	}
}
