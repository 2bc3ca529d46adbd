/*
 * Drives CommonWebClientActivity after opening it with a detailUrl extra. It inspects the WebView
 * through ShadowWebView and the started activities through the activity shadow. Tests cover which
 * page loads for a normal, an empty or an offline start, and what each bottom-bar button does.
 * They also check that the page is kept across a stop and restart, that downloads go to an outside
 * viewer, and that the HomeIntent JavaScript bridge lets pages open app screens.
 */
package com.bratetra.daynight.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.R;
import com.bratetra.daynight.home.activity.C2CProductListActivity;
import com.bratetra.daynight.home.activity.SearchActivity;
import com.bratetra.daynight.plugin.zxing.activity.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebClientActivityTest {
    private static final String PAGE = "http://static.mall.example/activity.html";

    /**
     * Builds and fully sets up a new activity for the given address, and each call makes a
     * separate instance.
     */
    private static CommonWebClientActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebClientActivity.class);
        intent.putExtra("detailUrl", url);
        return Robolectric.buildActivity(CommonWebClientActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(CommonWebClientActivity activity) {
        // The WebView shadow is used to read the last loaded URL, count goBack and reload calls,
        // and fetch registered listeners and bridges.
        return shadowOf((WebView) activity.findViewById(R.id.id_huodong_webview));
    }

    private static String next(CommonWebClientActivity activity) {
        // Reading the next started activity takes it off the shadow's queue, so successive calls
        // see started activities in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsThePage_the404PageWhenEmpty_theNoNetworkPageOffline() {
        // An ordinary address is loaded exactly as given.
        assertEquals(PAGE, web(open(PAGE)).getLastLoadedUrl());
        // An empty address falls back to the bundled 404 page.
        assertEquals("file:///android_asset/networkerror/404.html", web(open("")).getLastLoadedUrl());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is now a disconnected Wi-Fi network until the test ends, so
        // activities opened after this point show the bundled offline page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("file:///android_asset/networkerror/index.html", web(open(PAGE)).getLastLoadedUrl());
    }

    @Test
    public void buttonsGoBackReloadShareScanAndClose() {
        CommonWebClientActivity activity = open(PAGE);
        ShadowWebView web = web(activity);
        ImageView share = (ImageView) activity.findViewById(R.id.navi_share);
        // a touch on the word laid over the button reaches the button
        ViewGroup cell = (ViewGroup) share.getParent();
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.getWidth() / 2f, cell.getHeight() / 2f, 0));
        // While pressed, the icon shows the pressed drawable.
        assertEquals(R.drawable.ic_action_social_share_pressed, shadowOf(share.getDrawable()).getCreatedFromResId());

        // When the page has history, back goes back inside the WebView instead of closing the
        // activity.
        web.setCanGoBack(true);
        activity.findViewById(R.id.navi_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        // other keys, such as volume, neither go back nor close the page
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // onKeyDown returns false for an unhandled key, and the goBack count stays at 1.
        assertEquals(1, web.getGoBackInvocations());
        // By this point the icon has returned to its normal drawable.
        assertEquals(R.drawable.ic_action_action_share, shadowOf(share.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.navi_refresh).performClick();
        // Refresh reloads the WebView exactly once.
        assertEquals(1, web.getReloadInvocations());
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the current page address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));
        activity.findViewById(R.id.navi_more).performClick();
        // The more button opens the scanner screen, and the page stays open.
        assertEquals(MipcaActivityCapture.class.getName(), next(activity));
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.findViewById(R.id.navi_back).performClick();
        // Without history, back closes the activity.
        assertTrue(activity.isFinishing());
        // A fresh instance is needed because the first one is already finishing.
        CommonWebClientActivity other = open(PAGE);
        other.findViewById(R.id.navi_home).performClick();
        // The home button also closes the page.
        assertTrue(other.isFinishing());
    }

    @Test
    public void returningToThePageKeepsWhereItWas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebClientActivity.class);
        intent.putExtra("detailUrl", PAGE);
        // The controller is kept so that the lifecycle can be driven step by step.
        ActivityController<CommonWebClientActivity> controller = Robolectric.buildActivity(CommonWebClientActivity.class, intent).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.id_huodong_webview);
        // The test moves to a second page before leaving.
        web.loadUrl("http://static.mall.example/activity/next.html");
        controller.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume, the last loaded address is still the
        // second page, so coming back does not reload the starting address.
        assertEquals("http://static.mall.example/activity/next.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void downloadIsHandedToAViewer() {
        CommonWebClientActivity activity = open(PAGE);
        // Acts as if the page started a package download, passing the address, user agent, content
        // disposition, MIME type and length.
        web(activity).getDownloadListener().onDownloadStart("http://static.mall.example/app.apk", "", "",
                "application/vnd.android.package-archive", 100);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download address is passed on as the intent data for an outside viewer.
        assertEquals(Uri.parse("http://static.mall.example/app.apk"), view.getData());
    }

    @Test
    public void pageScriptsOpenHomePersonalSearchAndPartnerList() throws Exception {
        CommonWebClientActivity activity = open(PAGE);
        // This is the object the activity registered under the name HomeIntent.
        Object bridge = web(activity).getJavascriptInterface("HomeIntent");
        // Each pair gives a bridge method name and the activity class that method must start.
        String[][] calls = {{"goHome", MainActivityShop.class.getName()},
                {"goPersonal", MainActivityShop.class.getName()},
                {"goSearch", SearchActivity.class.getName()},
                {"goC2CProductList", C2CProductListActivity.class.getName()}};
        for (String[] call : calls) {
            Method method = bridge.getClass().getMethod(call[0]);
            // Without @JavascriptInterface, the WebView would not expose the method to page
            // scripts.
            assertNotNull(call[0] + " is open to pages", method.getAnnotation(JavascriptInterface.class));
            method.invoke(bridge);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(call[1], started.getComponent().getClassName());
            // goPersonal starts the same main screen as goHome, and only its tab extra tells the
            // two apart.
            if (call[0].equals("goPersonal")) {
                assertEquals("personallogin", started.getStringExtra("tab"));
            }
        }
    }
}
