package com.bratetra.daynight.plugin.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.StartApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** An NV21 frame of the preview size: a QR code of text on white, neutral colour. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - 300) / 2, cy = y - (height - 300) / 2;
                boolean black = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                nv21[y * width + x] = (byte) (black ? 16 : 235);
            }
        }
        return nv21;
    }

    private static DownloadActivity download(Intent intent) {
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    private static String loaded(DownloadActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.about_detail_web)).getLastLoadedUrl();
    }

    @Test
    public void aFrameWithAQrCodeOpensItsAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final MipcaActivityCapture activity = Robolectric.setupActivity(MipcaActivityCapture.class);
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder()); // the surface is ready, as Android reports it
        }
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        String url = "http://static.mall.example/activity.html";
        shadowOf(camera).invokePreviewCallback(frame(url, size.width, size.height));

        assertTrue(StartApp.loopUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        assertEquals(url, loaded(download(started)));
    }

    @Test
    public void downloadActivityCompletesWwwAndShowsPlainText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        assertEquals("http://www.example.cn/a.html", loaded(download(intent.putExtra("url", "www.example.cn/a.html"))));
        TextView text = (TextView) download(intent.putExtra("url", "6901234567892"))
                .findViewById(R.id.about_scan_result);
        assertEquals("6901234567892", text.getText().toString());
    }
}
