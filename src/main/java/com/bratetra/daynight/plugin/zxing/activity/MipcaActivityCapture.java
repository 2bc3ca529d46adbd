/*
 * Scans codes from the camera preview. The SurfaceView's callbacks and the activity lifecycle open
 * and close the camera, and each preview frame is handed to a single background thread for zxing
 * decoding. Only one frame is decoded at a time: the decoding flag drops frames while a decode is
 * pending, and it is cleared on the UI thread only when that decode fails. A successful result
 * starts DownloadActivity with the text under "url" and finishes this screen.
 */
package com.bratetra.daynight.plugin.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bratetra.daynight.plugin.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，解出的内容交给 DownloadActivity
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private SurfaceHolder holder;
	private boolean hasSurface;
	/**
	 * Stays true after a successful decode, so no further frame is sent off while the screen is
	 * closing.
	 */
	private volatile boolean decoding;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * One thread, so decodes run in order and the shared reader is never used by two threads at
	 * once.
	 */
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
		findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// From API 23 the camera needs a runtime grant; openCamera checks the grant again, so it
		// stays closed until the user allows it.
		if (!cameraAllowed()) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
		}
	}

	private boolean cameraAllowed() {
		return Build.VERSION.SDK_INT < 23
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The camera is opened whatever the answer; if the grant was refused, openCamera returns
		// early through cameraAllowed.
		if (hasSurface) {
			openCamera();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only once the surface exists; before that, surfaceCreated opens the camera instead.
		if (hasSurface) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		// The camera is released on every pause so that other apps can use it; onResume opens it
		// again.
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// By now onPause has closed the camera, so no new frame reaches the executor; a decode
		// already queued still runs to its end.
		decoder.shutdown();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Cleared first so that a later onResume does not try to open the camera without a
		// surface.
		hasSurface = false;
		closeCamera();
	}

	private void openCamera() {
		if (camera != null || !cameraAllowed()) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) { // 没有后置摄像头
				return;
			}
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			// Releases a camera that was opened but failed part-way, so that the next openCamera
			// call can try again from scratch.
			closeCamera();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The preview callback is removed before stopping and releasing, so no frame is
			// delivered for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		if (decoding) { // 上一帧还在解码
			return;
		}
		decoding = true;
		// The size is read from the camera for each frame, so it matches the data that arrives in
		// this call.
		Camera.Size size = cam.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A failed decode opens the gate for the next frame; a success leaves it
						// closed.
						if (text == null) {
							decoding = false;
						} else if (!isFinishing()) {
							Intent intent = new Intent(MipcaActivityCapture.this, DownloadActivity.class);
							intent.putExtra("url", text);
							startActivity(intent);
							finish();
						}
					}
				});
			}
		});
	}

	// 预览帧是 NV21 格式，前 width*height 字节即亮度
	private String decode(byte[] data, int width, int height) {
		// The crop is the whole frame (left 0, top 0, full width and height), and false means no
		// mirroring; for a 640x480 preview the source uses the first 307200 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// reset clears the reader's state after every frame, whether a code was found or not.
			reader.reset();
		}
	}
}
