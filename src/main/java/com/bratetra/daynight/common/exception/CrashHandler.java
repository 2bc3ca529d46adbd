/*
 * Installs itself as the default uncaught-exception handler. For each crash it appends the time,
 * the thread name and the stack trace to a log file in the app's files folder. It then passes the
 * exception on to the handler that was installed before it.
 */
package com.bratetra.daynight.common.exception;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常信息写入应用目录下的日志文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String LOG_FILE = "crash.log";

	/**
	 * Created eagerly; init must be called to install it and to give it the context used for the
	 * file path.
	 */
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// 重复初始化时不能把自己当作原来的处理器
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(thread, ex);
		// When there was no previous handler, nothing more runs after logging.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		File file = new File(mContext.getFilesDir(), LOG_FILE);
		PrintWriter writer = null;
		try {
			// true opens the file in append mode, so each crash is added at the end and the file
			// keeps growing.
			writer = new PrintWriter(new FileWriter(file, true));
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
					+ " " + thread.getName());
			ex.printStackTrace(writer);
			writer.println();
		} catch (IOException e) {
			// A failed write is only logged, so the previous handler still receives the exception.
			Log.e("CrashHandler", "cannot write " + file, e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
