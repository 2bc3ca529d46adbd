/*
 * Downloads a URL on OkHttp's background threads into a file and tells a Handler when it is done.
 * One shared client serves all calls. Network failures and non-success status codes are only
 * logged, so the caller gets no message in those cases.
 */
package com.bratetra.daynight.common;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 文件下载
 */
public class OkHttpUtil {

	private static final OkHttpClient client = new OkHttpClient();

	/**
	 * 在后台下载url，保存为folder/fileName，成功后发送what消息
	 */
	public static void download(String url, final String folder, final String fileName, final int what,
			final Handler handler) {
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("OkHttpUtil", "download failed: " + call.request().url(), e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (!response.isSuccessful()) {
						Log.e("OkHttpUtil", "download failed: " + response.code() + " " + call.request().url());
						return;
					}
					File dir = new File(folder);
					// mkdirs creates any missing parent folders; an existing file with the same
					// name is overwritten.
					dir.mkdirs();
					File file = new File(dir, fileName);
					InputStream in = response.body().byteStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[4096];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
					} finally {
						out.close();
					}
					// Sent only after the whole body is written and the file is closed; the
					// message is handled on the Handler's own thread.
					handler.sendEmptyMessage(what);
				} finally {
					// This outer finally closes the response on every path, including the early
					// return for a failed status.
					response.close();
				}
			}
		});
	}
}
