/*
 * Downloads a file over HTTP into external storage and hands an existing file to the system
 * package installer. Download blocks while it reads, so it must run off the main thread. It
 * reports through the given Handler: a DOWN_LOAD_SUCESS message after each chunk with the running
 * byte count, or DOWN_LOAD_FAIL on a non-200 reply, a malformed URL or an I/O error.
 */
package com.bratetra.daynight.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class APKUtil {

	public static void Download(String urlstr, String path, String fileName, Handler handler, ProgressBar pb) {
				// 创建输出流
				FileOutputStream os = null;
				HttpURLConnection conn = null;
				try {
					URL url = new URL(urlstr);
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.setRequestMethod("GET");
					conn.connect();
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						// getContentLength gives -1 when the server sends no length, and that
						// value still becomes the progress bar's maximum.
						int total = conn.getContentLength();
						pb.setMax(total); // 设置最大进度条
						InputStream is = conn.getInputStream();
						File fileFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
						if (!fileFolder.exists()) {
							fileFolder.mkdirs();
						}
						// path and fileName are joined directly, so path must end with a
						// separator, for example "/DayNight/" + "a.apk".
						File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path + fileName);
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
							// Sends the running total rather than the chunk size: three full
							// 4096-byte reads report 4096, 8192 and 12288.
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

	public static void InstallApk(Context context, String filePath, String fileName){
		  // Joins the path the same way as Download; when the file is missing, nothing happens.
		  File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), filePath + fileName);
		  if (file.exists()) {
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    intent.addCategory(Intent.CATEGORY_DEFAULT);
		    // The package-archive MIME type is what routes this view intent to the installer.
		    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		    context.startActivity(intent);
		  }
	}
	
}
