/*
 * Downloads one URL to the fixed file DayNight/DayNight.apk under external storage, overwriting
 * any earlier copy, and reports progress through a Handler. It blocks while reading, so it belongs
 * on a worker thread. Each read sends DOWN_LOAD_SUCESS with the running byte total, while a
 * non-200 reply, a malformed URL or an I/O error sends DOWN_LOAD_FAIL.
 */
package com.bratetra.daynight.common;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadFile {

	public void download(String urlstr, Handler handler, ProgressBar pb) {
		
		FileOutputStream os = null;
		HttpURLConnection conn = null;
		try {
			// 封装
			URL url = new URL(urlstr);
			// 建立连接
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true); // 允许输入流
			conn.setRequestMethod("GET"); // 服务器get请求
			conn.setRequestProperty("Accept-Encoding", "UTF-8");
			conn.connect(); // 连接
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				conn.getHeaderFields();
				// This is -1 when the reply has no Content-Length, and it is still set as the
				// bar's maximum.
				int total = conn.getContentLength();
				pb.setMax(total); // 设置最大进度条
				InputStream is = conn.getInputStream();
				File fileFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/DayNight/");
				if (!fileFolder.exists()) {
					fileFolder.mkdirs();
				}
				// The folder is created first; createNewFile runs only when the file is absent.
				File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/DayNight/DayNight.apk");
				if (!file.exists()) {
					file.createNewFile();
				}
				os = new FileOutputStream(file);
				byte[] b = new byte[1024*4];
				int len;
				int num_total = 0;
				while ((len = is.read(b)) != -1) {
					os.write(b, 0, len);
					os.flush();
					num_total += len;
					Message msg = Message.obtain();
					msg.what = Global.DOWN_LOAD_SUCESS;
					// Sends the running total: if each read fills the 4096-byte buffer, a
					// 10000-byte body reports 4096, 8192, then 10000.
					msg.obj = num_total;
					handler.sendMessage(msg);
				}
				os.flush();
				os.close();
			} else {
				Message msg = Message.obtain();
				msg.what = Global.DOWN_LOAD_FAIL;
				handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = Global.DOWN_LOAD_FAIL;
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = Global.DOWN_LOAD_FAIL;
			handler.sendMessage(msg);
		} finally {
			// Closes the stream on every path, including after an exception mid-copy, and releases
			// the connection last.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
