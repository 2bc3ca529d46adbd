/*
 * Checks that after init, CrashHandler writes an uncaught exception from another thread to
 * crash.log in the app's files folder. The log must hold the thread name, the exception line and a
 * stack frame. The same exception must then be passed to the default handler that was in place
 * before init.
 */
package com.bratetra.daynight.common.exception;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionIsLoggedThenHandedToThePreviousHandler() throws Exception {
		Application app = RuntimeEnvironment.getApplication(); // MainApplication has installed the handler
		final List<Throwable> handed = Collections.synchronizedList(new ArrayList<Throwable>());
		// This recording handler is set before init so that CrashHandler takes it as the previous
		// handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
		try {
			CrashHandler.getInstance().init(app);
			final RuntimeException boom = new RuntimeException("boom in worker");
			Thread worker = new Thread(() -> {
				throw boom;
			}, "worker");
			worker.start();
			// join makes sure the worker's exception has been fully handled before the log is
			// read.
			worker.join();

			String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()),
					StandardCharsets.UTF_8);
			assertTrue(log.contains("worker"));
			assertTrue(log.contains("java.lang.RuntimeException: boom in worker"));
			// The stack includes a frame from this class, because the throwing lambda is defined
			// here.
			assertTrue(log.contains("at " + CrashHandlerTest.class.getName()));
			assertEquals(Collections.singletonList(boom), handed);
		} finally {
			// The recording handler is cleared and init is called again, so CrashHandler no longer
			// keeps the recording handler as the previous one.
			Thread.setDefaultUncaughtExceptionHandler(null);
			CrashHandler.getInstance().init(app);
		}
	}
}
