/*
 * Shows a web page, passed in the launch intent as "detailUrl", in a WebView with five image
 * buttons: close, back, reload, share, and one that opens MipcaActivityCapture. The WebView is
 * built on the first onResume only, so coming back to this screen keeps the current page and its
 * history. Touch events swap a button to its pressed icon, and onClick puts the normal icons back
 * before acting. Page script can call into the app through the HomeIntent bridge, whose methods
 * move to the UI thread to go back, open other screens or close this one. Download links are
 * handed to an outside app.
 */
package com.bratetra.daynight.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.MyWebChromeClient;
import com.bratetra.daynight.common.MyWebViewClient;
import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.ShareSDKUtil;
import com.bratetra.daynight.common.Util;
import com.bratetra.daynight.home.activity.C2CProductListActivity;
import com.bratetra.daynight.home.activity.SearchActivity;
import com.bratetra.daynight.plugin.zxing.activity.MipcaActivityCapture;

/**
 * The activity is its own click and touch listener for all five buttons.
 */
public class CommonWebClientActivity extends Activity implements
        View.OnClickListener, View.OnTouchListener {

    private ImageView naviHome;
    private ImageView naviBack;
    private ImageView naviRefresh;
    private ImageView naviShare;
    private ImageView naviMore;

    /**
     * Null until the first onResume, which uses this to tell whether the page has already been
     * loaded.
     */
    private WebView web;
    private String url;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient myWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_huodong);
        // Only wires the buttons here; the WebView is set up later, in onResume.
        initView();

    }

    private void initView() {
        this.naviHome = (ImageView) findViewById(R.id.navi_home);
        this.naviBack = (ImageView) findViewById(R.id.navi_back);
        this.naviRefresh = (ImageView) findViewById(R.id.navi_refresh);
        this.naviShare = (ImageView) findViewById(R.id.navi_share);
        this.naviMore = (ImageView) findViewById(R.id.navi_more);
        // Each button gets both listeners: touch drives the pressed icon and click performs the
        // action.
        this.naviHome.setOnClickListener(this);
        this.naviBack.setOnClickListener(this);
        this.naviRefresh.setOnClickListener(this);
        this.naviMore.setOnClickListener(this);
        this.naviShare.setOnClickListener(this);
        this.naviHome.setOnTouchListener(this);
        this.naviBack.setOnTouchListener(this);
        this.naviRefresh.setOnTouchListener(this);
        this.naviMore.setOnTouchListener(this);
        this.naviShare.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false below leaves the event unconsumed, so the same touch still reaches
        // onClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Finger down shows the pressed icon on the touched button only.
                this.setResource(view);
                break;
            case MotionEvent.ACTION_UP:
                // On release all icons are cleared and the touched one is pressed again; onClick,
                // which runs after the release, then resets them all to normal.
                this.resetResource();
                this.setResource(view);
            default:
                break;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        // Resetting first means no button is left showing its pressed icon once the action runs.
        this.resetResource();
        switch (view.getId()) {
            case R.id.navi_home:
                finish();
                break;
            case R.id.navi_back:
                // Back steps through the WebView history first and closes the screen only when
                // there is no earlier page.
                if (this.web.canGoBack()) {
                    this.web.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.navi_refresh:
                this.web.reload();
                break;
            case R.id.navi_share:

                this.mMyWebChromeClient.getReceivedTitle();
                // Shares the URL and title of the page shown now, which may differ from the
                // detailUrl that was first loaded.
                ShareSDKUtil.showShareURL(this, "白天黑夜为您分享，快来看看吧!", this.web.getUrl(), "http://static.shop.example/data/logo_108_108.png", this.web.getTitle());
                break;
            case R.id.navi_more:
                // Opens the capture screen on top of this one without closing it.
                startActivity(new Intent(getApplicationContext(), MipcaActivityCapture.class));
                break;
            default:
                break;
        }
    }

    /**
     * Gives every button a transparent background and its normal icon; setResource below swaps one
     * button to its "_pressed" drawable.
     */
    private void resetResource() {
        this.naviHome.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.naviHome
                .setImageResource(R.drawable.ic_action_action_home);

        this.naviBack.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.naviBack
                .setImageResource(R.drawable.ic_action_navigation_arrow_back);

        this.naviMore.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.naviMore
                .setImageResource(R.drawable.ic_action_navigation_menu);

        this.naviRefresh.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.naviRefresh
                .setImageResource(R.drawable.ic_action_action_autorenew);

        this.naviShare.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.naviShare
                .setImageResource(R.drawable.ic_action_action_share);
    }

    /**
     * Only the button whose id matches changes; an unknown id changes nothing.
     */
    private void setResource(View view) {
        switch (view.getId()) {

            case R.id.navi_home:
                this.naviHome.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.naviHome
                        .setImageResource(R.drawable.ic_action_action_home_pressed);

                break;
            case R.id.navi_back:
                this.naviBack.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.naviBack
                        .setImageResource(R.drawable.ic_action_navigation_arrow_back_pressed);

                break;
            case R.id.navi_refresh:
                this.naviRefresh.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.naviRefresh
                        .setImageResource(R.drawable.ic_action_action_autorenew_pressed);

                break;
            case R.id.navi_share:
                this.naviShare.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.naviShare
                        .setImageResource(R.drawable.ic_action_social_share_pressed);

                break;
            case R.id.navi_more:
                this.naviMore.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.naviMore
                        .setImageResource(R.drawable.ic_action_navigation_menu_pressed);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //这里是活动url的传递，传的是活动需要的url；回到本页时保留当前网页和历史
        if (this.web == null) {
            this.url = this.getIntent().getStringExtra("detailUrl");
            this.initWebView(this.url);
        }
    }

    //活动页面通过webview加载，结合js与java交互的功能
    private void initWebView(String url) {
        // Clients, bridge and download listener are all attached before loadUrl, so the first page
        // already has them.
        this.web = (WebView) findViewById(R.id.id_huodong_webview);
        //getting rid of scrollbar
        this.web.setHorizontalScrollBarEnabled(false);
        this.web.setVerticalScrollBarEnabled(false);

        this.myWebViewClient = new MyWebViewClient(this);
        this.mMyWebChromeClient = new MyWebChromeClient();
        Util.setVewSettings(this.web.getSettings());
        this.web.setWebViewClient(this.myWebViewClient);
        this.web.setWebChromeClient(this.mMyWebChromeClient);

        //java与网页交互的桥梁  class HomeInterFace
        this.web.addJavascriptInterface(new HomeInterFace(),
                "HomeIntent");

        //下载链接交给外部应用打开
        this.web.setDownloadListener(new MyWebViewDownLoadListener());

        //判断网络是否连接
        if (NetworkUtil.isNetworkConnected(this)) {
            // The network check comes first. Offline, the bundled index.html is shown whatever the
            // URL. Online, a null or "" URL shows the bundled 404.html.
            if (url != null && !url.equals("")) {
                //Loading....
                this.web.loadUrl(url);
            } else {
                //404错误
                this.web.loadUrl("file:///android_asset/networkerror/404.html");
            }
        } else {
            //网络未连接
            this.web.loadUrl("file:///android_asset/networkerror/index.html");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 返回键先回退网页，无法回退时关闭页面；其他按键交给系统
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; it is consumed by returning true, so the system does
        // not also close the activity.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.web.canGoBack()) {
            this.web.goBack();
        } else {
            finish();
        }

        return true;
    }

    /**
     * Bridge methods are called from script, not on the UI thread, so each one posts its work with
     * runOnUiThread before touching the WebView or the activity.
     */
    class HomeInterFace { //这里为了实现与java页面交互的接口方法

        // 这里是返回按钮
        @JavascriptInterface
        public void goBack() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Same rule as the back button: go back through the page history, otherwise
                    // close the screen.
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        // 返回按钮 程序中回到首页
        @JavascriptInterface
        public void goHome() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(CommonWebClientActivity.this,
                            MainActivityShop.class);
                    // If MainActivityShop is already in the task, the screens above it are
                    // cleared; finish also closes this page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }

        //跳转到搜索界面
        @JavascriptInterface
        public void goSearch() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Search opens on top, so back from search returns to this page.
                    startActivity(new Intent(CommonWebClientActivity.this,
                            SearchActivity.class));
                }
            });
        }

        // 登陆按钮
        @JavascriptInterface
        public void goPersonal() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    // Same as goHome, but the intent also carries a "tab" extra set to
                    // "personallogin".
                    intent.putExtra("tab", "personallogin");
                    intent.setClass(CommonWebClientActivity.this,
                            MainActivityShop.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // 跳转到本地二手商品
        @JavascriptInterface
        public void goC2CProductList() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // This page is closed after starting the list, so back from the list does not
                    // come back here.
                    startActivity(new Intent(CommonWebClientActivity.this,
                            C2CProductListActivity.class));
                    finish();
                }
            });
        }

        // 用户微信登陆
        @JavascriptInterface
        public void weiXinLogin() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only shows a toast; no login is started from this method.
                    Toast.makeText(CommonWebClientActivity.this,
                            "启动微信处理", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }

    }

    /**
     * Every download link is opened with an ACTION_VIEW intent for its URL, leaving it to another
     * app. The user agent, content disposition, MIME type and length are ignored, and this page
     * closes afterwards.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        }

    }

}
