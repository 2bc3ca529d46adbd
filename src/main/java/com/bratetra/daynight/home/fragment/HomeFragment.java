/*
 * Builds the home screen from eight JSON feeds. When online it fetches them all; when offline it
 * replays each feed's last stored response from preferences. Both paths end in
 * analysisReponseData, which stores the raw text, parses it into a bean, copies changed data into
 * shared fields and posts a numbered message, so mHandler redraws the matching section.
 * requestAgain and the hasDone flags record failed or unusable feeds: pull-to-refresh uses them to
 * refetch, and scrolling uses them to set the offline banner. A bound FloatViewService draws a
 * floating advert that follows the fragment's lifecycle, and a Timer cycles a TextSwitcher through
 * fixed headlines.
 */
package com.bratetra.daynight.home.fragment;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bratetra.daynight.R;
import com.bratetra.daynight.common.CompareListUtil;
import com.bratetra.daynight.common.ImageAdapterUtil;
import com.bratetra.daynight.common.ImageUtil;
import com.bratetra.daynight.common.JsonUtil;
import com.bratetra.daynight.common.MySingleton;
import com.bratetra.daynight.common.NetworkUtil;
import com.bratetra.daynight.common.PreferencesUtil;
import com.bratetra.daynight.common.RequestUtil;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;
import com.bratetra.daynight.common.handler.NetworkHandler;
import com.bratetra.daynight.common.interfaces.INetObserver;
import com.bratetra.daynight.home.activity.C2CHomeActivity;
import com.bratetra.daynight.home.activity.SearchActivity;
import com.bratetra.daynight.home.adapter.HomeFloorListViewAdapter;
import com.bratetra.daynight.home.adapter.HorizontalListViewAdapter;
import com.bratetra.daynight.home.adapter.MyGridViewAdpter;
import com.bratetra.daynight.home.bean.AdvertiseImageBean;
import com.bratetra.daynight.home.bean.AssetBean;
import com.bratetra.daynight.home.bean.C2CAutoLogin;
import com.bratetra.daynight.home.bean.C2CC1UserBean;
import com.bratetra.daynight.home.bean.FloatViewBean;
import com.bratetra.daynight.home.bean.FloorProductBeanList;
import com.bratetra.daynight.home.bean.FloorProductList_;
import com.bratetra.daynight.home.bean.HiddenAdvertiseBean;
import com.bratetra.daynight.home.bean.ImageBean;
import com.bratetra.daynight.home.bean.MiddleInfo;
import com.bratetra.daynight.home.bean.QuickLink;
import com.bratetra.daynight.home.bean.QuickLinkList;
import com.bratetra.daynight.home.bean.ScrollPicture;
import com.bratetra.daynight.home.bean.ScrollPictureList;
import com.bratetra.daynight.home.bean.SpecialProductBean;
import com.bratetra.daynight.home.bean.SpecialProductBeanList;
import com.bratetra.daynight.home.bean.StarProduct;
import com.bratetra.daynight.home.bean.StarProductList;
import com.bratetra.daynight.home.manager.C2CPartnerManager;
import com.bratetra.daynight.home.service.FloatViewService;
import com.bratetra.daynight.home.view.AutoPlayViewPager;
import com.bratetra.daynight.home.view.CustomScrollView;
import com.bratetra.daynight.home.view.HorizontalListView;
import com.bratetra.daynight.home.view.NavBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述: 主页面fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
        AbsListView.OnScrollListener, INetObserver, SwipeRefreshLayout.OnRefreshListener,
        CustomScrollView.MyScrollViewListener, ViewSwitcher.ViewFactory {



    /**
     * Request ids are passed to postData and handed back by RequestUtil's listener.
     * analysisReponseData switches on them to choose the cache key, the bean class and the handler
     * message, and showPreferenceCache reuses them to replay cached responses. They only need to
     * be distinct from one another.
     */
    private static final int REQUEST_SCROLL = 1000;
    private static final int REQUEST_QUICKLINK = 1001;
    private static final int REQUEST_FLOORPRODUCT = 1003;
    private static final int REQUEST_AUTOLOGIN = 1004;
    private static final int REQUEST_STARPRODUCT = 102;
    private static final int REQUEST_HIDDENADVERTISE = 1006;
    private static final int REQUEST_MIDDLEINFO = 1007;
    private static final int REQUEST_FLOATAD=1009;
    private static final int REQUEST_GETGRIDVIEW=1010;
	/**
	 * Horizontal list that setStarProductData fills with a new HorizontalListViewAdapter each time
	 * message 3 is handled.
	 */
	HorizontalListView hlv;

    /**
     * Taken from the inflated root view in onCreateView. It is used for requests, preference
     * caching, image URL sizing and starting activities, and it is null until onCreateView runs.
     */
    private Context mContext;
    private LinearLayout mHomeContainer;
    private CustomScrollView mCustomScrollView;     //主页面
    private ListView mListView;//列表
    private NavBarView mNavBar;     //菜单
    /**
     * Shared Volley queue from MySingleton; each postData call adds one GET request to it.
     */
    private RequestQueue mQueue;     //队列
    private HomeFloorListViewAdapter mListViewAdapter;      //首页列表
    TextView mStarTitleTv;       //明星产品标题
    private GridView mSpecialProductGridView;       //特惠商品gridview
    private ImageButton mLeftMenu;
    private TextView mSpeicalProductTitle;       //特惠商品标题
    private TextView mSearch;       //右侧搜索
    /**
     * Offline banner. initHeader, onRefresh, updateNetState and onScroll(int) all set its
     * visibility, so whichever of them ran last decides what is shown.
     */
    private TextView mTvNetAvailable;       //网络不可用提示
    private SwipeRefreshLayout home_swipe;
    private View mHeaderBg;

    /*********悬浮窗口********/
    private FloatViewService mFloatViewService;
    /**
     * Float advert data from the float feed or its cache. setFloatAdvertise and showFloatView act
     * only when it is non-null and isDisplay() is true.
     */
    private FloatViewBean mFloatBean;

    /**********滚动自动播放广告 */
    private AutoPlayViewPager mAutoPlayViewPager;
    /**
     * Second auto-play pager, fed with the middle-info advertise list in setMiddleInfo.
     */
    private AutoPlayViewPager mAdvertiseViewPager;

    /**
     * Passed unchanged to every RequestUtil.getData call; nothing in this class assigns it, so it
     * stays null.
     */
    private Map<String,String> params;

    /**********隐藏的广告*/
    private final int mAnimationDuration = 1*1000;
    /**
     * Top advert data. It is non-null whenever the hidden-advert feed parsed, even when
     * isDisplay() is false.
     */
    private HiddenAdvertiseBean mHiddenADBean;
    private ImageView mAdvertiseExpaneView;
    /**
     * Pixel size of the home_hidden_advertise_height dimension. Collapsing translates the whole
     * home container up by this amount, and expanding moves it back to 0.
     */
    private float mAdvertiseHeight;
    /**
     * Milliseconds before the top advert collapses. It starts at 5000, and setHiddenAdvertiseData
     * overwrites it with the bean's getTime() before scheduling. With the default, the collapse
     * starts 5000 + 1000 = 6000 ms after scheduling.
     */
    private int mAdvertiseDelay = 5*1000;

    /*********中间信息 */
    private ImageView mActivityLeft;
    private ImageView mActivityRight;

    private TextView mFlashTitle;
    private ImageView mImgFlashLeft;
    private ImageView mImgFlashRightUp;
    private ImageView mImgFlashRightDown;

    private RelativeLayout mTehuiLayout;

    private TextView mTehui_title;
    private ImageView mImgTehuiLeft;
    private ImageView mImgTehuiRightUp;
    private ImageView mImgTehuiRightDown;

    /**
     * Rebuilt from the picture URLs of mScrollPictureList each time the scroll feed brings a
     * changed, non-empty list.
     */
    List<String> mScrollImageUrls = new ArrayList<String>();

    boolean flag_toast = false;

    /**
     * Replaced on every postData call. Each request's listener gets its own selectType back, so
     * responses are not matched through this field.
     */
    private RequestUtil request;

    /**
     * Set true when a feed errors or parses to nothing usable. onRefresh refetches all feeds only
     * while it is true and then clears it, and onScroll(int) may also clear it once every hasDone
     * flag is set.
     */
    public boolean requestAgain = false;
    /**
     * Records whether the home container is currently slid up. CollapseAdvertise and
     * ExpandAdvertise animate only when this state changes, so repeated calls do nothing.
     */
    private boolean isCollapsed = false;//首页隐藏的广告是否被折叠
    private LinearLayout mQuickLinkLinearLayout;

    /**
     * Latest parsed beans, reassigned by analysisReponseData from JsonUtil.json2Bean results,
     * which it checks for null before use.
     */
    ScrollPictureList mGetScrollPictureList = new ScrollPictureList();       //滚动自动播放广告数据 bean
    QuickLinkList mGetQuickLinkList = new QuickLinkList();       //快速连接 bean
    MiddleInfo mMiddleInfoBean = new MiddleInfo();       //中间信息 bean

    StarProductList mGetStarProductList = new StarProductList();       //明星产品 bean
    FloorProductList_ mGetProductList = new FloorProductList_();      //楼层产品 bean
    SpecialProductBeanList mGetSpecialProductList = new SpecialProductBeanList();       //特惠商品 bean
    /**
     * Lists backing what is on screen. They are kept apart from the parsed beans so each new
     * response can be compared with them through CompareListUtil; when the two match, the refill
     * and the redraw are skipped.
     */
    public List<ScrollPicture> mScrollPictureList = new ArrayList<ScrollPicture>();       //滚动自动播放广告


    public List<QuickLink> mQuickLinkList = new ArrayList<QuickLink>();       //快速连接
    public List<FloorProductBeanList> mFloorProductBeanList = new ArrayList<FloorProductBeanList>();       //楼层产品
    public List<StarProduct> mStarProductList = new ArrayList<StarProduct>();       //明星产品
    public List<SpecialProductBean> mSpecialProductList = new ArrayList<SpecialProductBean>();       //特惠商品


    /**
     * Result of parsing an auto-login response; an rc of 0 marks the partner manager as logged in.
     */
    private C2CAutoLogin mAutoLogin = new C2CAutoLogin();
    public C2CC1UserBean mIsC1UserBean = new C2CC1UserBean();


    public C2CPartnerManager  mangager = C2CPartnerManager.getInstance();

    /**
     * Completion flags by feed: 0 scroll, 1 quick link, 2 middle info, 3 star product, 4 floor
     * product, 5 auto-login, 6 hidden advert, 7 float advert, 8 grid. A flag is set at the end of
     * its case in analysisReponseData. A response equal to what is shown breaks out early and
     * leaves its flag unset, and an error response never reaches it. Nothing here resets the
     * flags.
     */
    private boolean[] hasDone = new boolean[9];


	/**
	 * Asset grid state: the grid feed replaces assetlist, and setGridViewData builds a new adapter
	 * and click listener around it.
	 */
	GridView allassetGridView = null;
	MyGridViewAdpter assetlistGridViewAdpter = null;
	List<AssetBean.Assetdetail> assetlist = null;

	//TextSwitcher
	TextSwitcher textSwitcher = null;
	/**
	 * Drives the headline switcher; it is created in initTextSwitcherView and cancelled in
	 * onDestroyView.
	 */
	Timer timer = null;
	/**
	 * Plain int constants; ONE and THREE are passed as arguments to the MyGridViewAdpter
	 * constructor.
	 */
	int ZERO=0;
	int ONE=1;
	int TWO=2;
	int THREE=3;
	int FOUR=4;
	private AssetBean mAssetBean;
	AssetBean bean = null;
	/**
	 * Index into resources of the headline on screen. It starts at 0, so makeView first shows
	 * entry 0, and next() advances it.
	 */
	int id = 0;
   //资源数组
	String[] resources = {"\u4eca\u65e5\u5934\u6761\uff0c\u5c3d\u5728\u767d\u5929\u9ed1\u591c\uff01",
			"\u6caa\u5e02\u6c11\u79f0\u5893\u5730\u592a\u8d35\u4e70\u623f\u5b58\u9aa8\u7070"};

    /**
     * mContext and mQueue must be set before initHeader runs. When online, initHeader goes through
     * updateNetState to postData, which uses both; when offline, it replays caches, which needs
     * mContext. The fragment registers with NetworkHandler first, and onDestroyView removes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NetworkHandler.getInstance().addNetObserver(this);
        View mView = inflater.inflate(R.layout.fragment_new_home, container, false);
        mContext = mView.getContext();
        mQueue = MySingleton.getInstance(mContext).getRequestQueue();
        initAdvertise(mView);
        initRefresh(mView);
        initHeader(mView);
        initAutoPlayViewPager(mView);
        initQuickLink(mView);
        initMiddleInfo(mView);
        initStarProduct(mView);
        initListView(mView);
        initGridView(mView);
        initTextSwitcherView(mView);

        // The service is both started and bound. mFloatViewService is only set later in
        // onServiceConnected, so until then setFloatAdvertise and showFloatView do nothing;
        // onServiceConnected then draws the float advert. Any exception is swallowed so the view
        // is still returned.
        try {
            Intent intent = new Intent(getActivity(), FloatViewService.class);
            mContext.startService(intent);
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
        return mView;
    }


    /**
     * Only looks up views and the slide distance; setHiddenAdvertiseData fills the advert itself
     * when message 5 arrives.
     */
    private void initAdvertise(View mView) {
        mAdvertiseExpaneView = (ImageView) mView.findViewById(R.id.advertise_view);
        mHomeContainer =(LinearLayout)mView.findViewById(R.id.ll_home_container);
        mAdvertiseHeight = getResources().getDimension(R.dimen.home_hidden_advertise_height);
    }

    /**
     * Slides mHomeContainer up by mAdvertiseHeight over mAnimationDuration. Only translationY
     * changes, so the container's layout size and its neighbours stay where they are.
     */
    private void CollapseAdvertise() {//隐藏首页广告
        if(isCollapsed == false){
            ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeContainer, "translationY", 0,-1*mAdvertiseHeight).setDuration(mAnimationDuration);
            animator.start();
            isCollapsed =true;
        }
    }

    /**
     * Posts the collapse on a new Handler for the current thread, mAdvertiseDelay +
     * mAnimationDuration ms later. Pending posts are never removed, so each call adds one more;
     * any that run while already collapsed do nothing.
     */
    private void PrepareCollapseAdvertise() {
        new Handler().postDelayed( new Runnable() {

            @Override
            public void run() {
                CollapseAdvertise();
            }
        }, mAdvertiseDelay + mAnimationDuration );
    }

    /**
     * Reverses CollapseAdvertise, sliding the container from -mAdvertiseHeight back to 0, but only
     * when it is collapsed.
     */
    private void ExpandAdvertise(){
        if(isCollapsed == true){
            ObjectAnimator animator = ObjectAnimator.ofFloat(mHomeContainer, "translationY",-1 * mAdvertiseHeight, 0).setDuration(mAnimationDuration);
            animator.start();
            isCollapsed =false;
        }
    }

    /**
     * Runs from message 5. A displayable bean sets the delay from getTime(), shows and loads the
     * image, makes it open the link and schedules a collapse; for example, getTime() 3000
     * collapses 4000 ms later. Any other bean hides the image and restores the container's
     * position.
     */
    private void setHiddenAdvertiseData() {
        if (mHiddenADBean !=null && mHiddenADBean.isDisplay()) {
            mAdvertiseDelay = mHiddenADBean.getTime();
            mAdvertiseExpaneView.setVisibility(View.VISIBLE);
            ImageUtil.DisplayImage(mHiddenADBean.getPicurl(), mAdvertiseExpaneView);
            mAdvertiseExpaneView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("detailUrl", mHiddenADBean.getLinkurl());
                    intent.setClass(getActivity(), CommonWebClientActivity.class);
                    startActivity(intent);

                }

            });

            PrepareCollapseAdvertise();
        } else {
            mAdvertiseExpaneView.setVisibility(View.GONE);
            ExpandAdvertise();
        }
    }

    /**
     * Called both from message 6 and from onServiceConnected. Whichever of the two happens second
     * finds both the service and the bean, hands the picture and link to the service, and then
     * shows the float.
     */
    public void setFloatAdvertise() {
        if (mFloatViewService != null &&
                mFloatBean != null && mFloatBean.isDisplay()) {
            mFloatViewService.setFloatView(mFloatBean.getPicurl(), mFloatBean.getLinkurl());
            showFloatView();
        }
    }

    /**
     * The owning screen supplies the nav bar. onClick checks it for null, but showFloatView calls
     * getCurrentSelection() on it once the service and a displayable bean exist, so it has to be
     * set by then.
     */
    public void setNavBar(NavBarView navBar) {
        this.mNavBar = navBar;
    }

    /**
     * A pull gesture calls onRefresh on this fragment.
     */
    private void initRefresh(View mView) {
        home_swipe = (SwipeRefreshLayout) mView.findViewById(R.id.home_swipe);
        home_swipe.setOnRefreshListener(this);
    }

    /**
     * Online, the banner is hidden and updateNetState(true) fetches every feed, since isShow
     * starts true. Offline, each feed's last stored response is replayed through
     * analysisReponseData and the banner is shown.
     */
    private void initHeader(View mView) {
        mSearch = (TextView) mView.findViewById(R.id.tv_home_search);
        mSearch.setOnClickListener(this);
        mLeftMenu = (ImageButton) mView.findViewById(R.id.home_right_menu);
        mLeftMenu.setOnClickListener(this);
        mTvNetAvailable = (TextView) mView.findViewById(R.id.home_network_tv);
        if (NetworkUtil.isNetworkConnected(mContext)) {
            Log.i("scroll","view gone initheader");
            mTvNetAvailable.setVisibility(View.GONE);
            updateNetState(true);
        } else {
            // 无网络时展示本地缓存的数据
            showPreferenceCache("scrolldata", REQUEST_SCROLL);
            showPreferenceCache("quicklinkdata", REQUEST_QUICKLINK);
            showPreferenceCache("middleinfodata", REQUEST_MIDDLEINFO);
            showPreferenceCache("starproductdata", REQUEST_STARPRODUCT);
            showPreferenceCache("floorproductdata", REQUEST_FLOORPRODUCT);
            showPreferenceCache("hiddenadvertise", REQUEST_HIDDENADVERTISE);
            showPreferenceCache("floatadvertise", REQUEST_FLOATAD);
            showPreferenceCache("gridview", REQUEST_GETGRIDVIEW);
            mTvNetAvailable.setVisibility(View.VISIBLE);
	          // Extra redraw of the scroll pager with whatever mScrollPictureList holds at that
	          // point, which is empty if no cached scroll data was usable.
	          mHandler.sendEmptyMessage(0);
        }

    }

    /**
     * The cached string takes the same path as a live response, so it is stored again under the
     * same key and drawn by the same handler message.
     */
    private void showPreferenceCache(String JSONkey, int RequestId) {
        String jsonString = PreferencesUtil.getString(mContext,JSONkey);
        analysisReponseData(jsonString, RequestId);
    }

    /**
     * The pager's pictures arrive later through message 0.
     */
    private void initAutoPlayViewPager(View mView) {
        mAutoPlayViewPager = (AutoPlayViewPager) mView.findViewById(R.id.id_auto_scrollpicture);
        mAutoPlayViewPager.setFocusable(true);
        mAutoPlayViewPager.setFocusableInTouchMode(true);
        mAutoPlayViewPager.requestFocus();

    }

    /**
     * setQuickLinkData empties and refills this container.
     */
    private void initQuickLink(View mView) {
        mQuickLinkLinearLayout = (LinearLayout) mView.findViewById(R.id.id_home_quicklink);
    }

    /**
     * setMiddleInfo fills these slots when message 2 arrives.
     */
    private void initMiddleInfo(View mView) {
        mActivityLeft = (ImageView) mView.findViewById(R.id.id_activitylist_left);
        mActivityRight = (ImageView) mView.findViewById(R.id.id_activitylist_right);

        mFlashTitle = (TextView) mView.findViewById(R.id.id_flash_title);
        mImgFlashLeft = (ImageView) mView.findViewById(R.id.id_flash_left_img);
        mImgFlashRightUp = (ImageView) mView.findViewById(R.id.id_flash_right_up_img);
        mImgFlashRightDown = (ImageView) mView.findViewById(R.id.id_flash_right_down_img);

        mTehuiLayout = (RelativeLayout) mView.findViewById(R.id.id_tehui_layout);
        mTehui_title = (TextView) mView.findViewById(R.id.id_tehui_title);
        mImgTehuiLeft = (ImageView) mView.findViewById(R.id.id_tehui_left_img);
        mImgTehuiRightUp = (ImageView) mView.findViewById(R.id.id_tehui_right_up_img);
        mImgTehuiRightDown = (ImageView) mView.findViewById(R.id.id_tehui_right_down_img);

        mAdvertiseViewPager = (AutoPlayViewPager) mView.findViewById(R.id.id_advertise_scrollpicture);
    }
    
    private void initStarProduct(View mView) {
        mStarTitleTv = (TextView)mView.findViewById(R.id.id_star_title);
        hlv = (HorizontalListView)mView.findViewById(R.id.horizontallistviewhot);
    }

    /**
     * The scroll view reports to onScroll(int), which updates the banner; the list reports to the
     * AbsListView callbacks.
     */
    private void initListView(View mView){
        mCustomScrollView = (CustomScrollView)mView.findViewById(R.id.id_home_scrollview);
        mListView = (ListView)mView.findViewById(R.id.id_home_floor_list);
        mCustomScrollView.setMyScrollViewListener(this);
        mListView.setOnScrollListener(this);

    }
    /**
     * setGridViewData fills this grid on message 7.
     */
    private void initGridView(View mView){
        allassetGridView = (GridView) mView.findViewById(R.id.my_gridview_onper_id);
    }

    private void initTextSwitcherView(View mView){
        // Fixed rate: first run after 1 ms, then every 3000 ms. The task runs on the Timer's own
        // thread and only posts message 8, so the text changes on mHandler's thread. It is cancelled
        // in onDestroyView.
        timer = new Timer();
        timer.scheduleAtFixedRate(new MyTask(),1,3000);
        // setFactory below calls makeView to create the switcher's child TextViews, which then use
        // the fade-in and fade-out animations set here.
        textSwitcher = (TextSwitcher) mView.findViewById(R.id.textSwitcher);
        textSwitcher.setOnClickListener(this);
        //切入动画，淡入
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        textSwitcher.setInAnimation(inAnim);
        //切出动画，淡出
        Animation outAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        textSwitcher.setOutAnimation(outAnim);
        //使用自带的TextView
        textSwitcher.setFactory(this);
    }
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. Messages 0 to 7 each redraw one section after analysisReponseData has stored
     * its data, and message 8 comes from the headline timer. Posting here lets the Timer thread
     * and the data callbacks hand all UI work to this one thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setAutoPlayViewPagerData();
                    break;
                case 1:
                    setQuickLinkData();
                    break;
                case 2:
                    setMiddleInfo();
                    break;
                case 3:
                    setStarProductData();
                    break;
                case 4:
                    setFloorProductData();
                    break;
                case 5:
                    setHiddenAdvertiseData();
                    break;
                case 6:
                    setFloatAdvertise();
                    break;
                case 7:
                    setGridViewData();
                    break;
                case 8:
                    //每隔3秒收到一个消息，切换到下一条文字
                    //调用next方法 得到下一个下标
                    id=next();
                    //调用TextSwitcher  setText方法
                    updateText();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * setText puts the text on the switcher's hidden child and swaps it in with the fade
     * animations.
     */
    private void updateText() {
        //获取id参数对应的文字 显示在TextSwitcher上
        textSwitcher.setText(resources[id]);
    }

    /**
     *
     * @return 返回下一个下标，超出资源数组长度时从头开始
     */
    private int next() {
        // Example with two entries: id 0 gives 1. id 1 gives 2, which is past the last index 1, so
        // it becomes 2 - 2 = 0. The headlines therefore alternate.
        int flag = id+1;//获取下一个下标
        if(flag>resources.length-1){//如果超出边界
            flag=flag-resources.length;//那么减一轮
        }
        return flag;//如果没有超过边界， 那么直接返回flag
    }
    /**
     * Uses the current id, which is still 0 when setFactory calls this from initTextSwitcherView.
     */
    @Override  //返回的是一个view  ,从code创建视图
    public View makeView() {
        TextView tv = new TextView(getActivity());
        //设置textview上面显示的文字
        tv.setText(resources[id]);
        return tv;
    }

    //模拟点击方法
    public void next(View source){
        //在TextSwitcher显示新的内容，向TextSwitcher 提供了setText（）方法
        textSwitcher.setText("222222222");

    }
    /**
     * 此方法用于给资产GridView设置数据和点击事件
     */
    public void setGridViewData() {
        // Runs from message 7 with the assetlist set by the grid feed. Each call makes a new
        // adapter and click listener, and the listener keeps the list as it is at that moment.
        allassetGridView.setTag("asset");
        assetlistGridViewAdpter=new MyGridViewAdpter(null,null,assetlist,null,THREE,mContext,ONE);
        allassetGridView.setAdapter(assetlistGridViewAdpter);
        allassetGridView.setOnItemClickListener(new MyOnItemClickListeneGridView(assetlist));
        assetlistGridViewAdpter.notifyDataSetChanged();
    }


    /**
     * Every web link in this class opens CommonWebClientActivity with the URL in the detailUrl
     * extra, and this helper does the same.
     */
    public void sendUrl(String url){
        Intent intent = new Intent();
        intent.putExtra("detailUrl", url);
        intent.setClass(getActivity(), CommonWebClientActivity.class);
        startActivity(intent);
    }

    /**
     * Runs from message 0 and draws mScrollPictureList as it is at that moment.
     */
    protected void setAutoPlayViewPagerData() {
        mAutoPlayViewPager.setViewPagerData(mContext, mScrollPictureList, true);

    }

    private void setQuickLinkData() {
        // Up to 5 links are added in one pass. More are split into two passes at size/2. Example:
        // 7 links give 0..2 and then 3..6, and 8 links give 0..3 and then 4..7. Both passes append
        // to the same container, emptied first.
        if (mQuickLinkList!=null && mQuickLinkList.size()>0){
            int size =mQuickLinkList.size();
            mQuickLinkLinearLayout.removeAllViews();
            if(mQuickLinkList.size()<=5){
            setQuickLinkItem(0,size);
        }else{
            setQuickLinkItem(0,size/2);
            setQuickLinkItem(size/2,size);
        }
    }}

    /**
     * Adds items startSize up to endSize - 1 to mQuickLinkLinearLayout. Each item gets width 0 and
     * weight 1, so in a horizontal container all added items share the width equally.
     */
    private void setQuickLinkItem( int startSize, int endSize) {

        for(int i=startSize;i<endSize;i++){
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            final QuickLink mQuickLink = mQuickLinkList.get(i);
            LinearLayout mLinearLayoutBean = (LinearLayout) mInflater.inflate(R.layout.home_quicklink_item, mQuickLinkLinearLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mLinearLayoutBean.setLayoutParams(params);
            final String detailUrl = mQuickLink.getLinkurl();
            final String name = mQuickLink.getName();
            // Renames the bean held in mQuickLinkList itself. name still holds the original text,
            // so the icon and click checks below see the original name while the label shows the
            // new one.
            if (name.equals("社区")) {
                mQuickLink.setName("合伙人");
            }
            //为每个入口设置点击事件
            mLinearLayoutBean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both names route to C2CHomeActivity, which covers the name before and after
                    // the rename.
                    if (name.equals("社区") || name.equals("合伙人")) {//判断是否是合伙人入口
                        //是的话
                        Intent intent = new Intent(mContext, C2CHomeActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CommonWebClientActivity.class);
                        intent.putExtra("detailUrl", detailUrl);
                        mContext.startActivity(intent);
                    }

                }
            });
            ImageView mImageViewBean = (ImageView) mLinearLayoutBean.findViewById(R.id.id_quicklink_image);
            String rawUrl = mQuickLink.getPicurl();
            // This entry's icon comes from a local drawable; the others load their picurl resized
            // to Home_Quick_Px.
            if (name.equals("社区")) {
                mImageViewBean.setImageResource(R.drawable.c2c);
            } else {
                ImageUtil.DisplayImage(ImageAdapterUtil.UrlAdapter(mContext, rawUrl, ImageAdapterUtil.Home_Quick_Px), mImageViewBean);
            }
            TextView mQuickLinkName = (TextView) mLinearLayoutBean.findViewById(R.id.id_quicklink_text);
            mQuickLinkName.setText(mQuickLink.getName());
            mQuickLinkLinearLayout.addView(mLinearLayoutBean);
        }
    }

    /**
     * Each image slot is emptied, then filled only if its list has enough entries. Extra entries
     * are ignored, and null lists count as empty because they are copied into fresh lists first.
     */
    private void setMiddleInfo() {
        // Clearing first means a slot with no entry this time does not keep an old image or click
        // target from an earlier redraw.
        for (ImageView img : new ImageView[]{mActivityLeft, mActivityRight, mImgFlashLeft, mImgFlashRightUp,
                mImgFlashRightDown, mImgTehuiLeft, mImgTehuiRightUp, mImgTehuiRightDown}) {
            img.setImageDrawable(null);
            img.setOnClickListener(null);
        }
        List<AdvertiseImageBean> activityList =new ArrayList<AdvertiseImageBean>();
        List<ImageBean> flashList =new ArrayList<ImageBean>();
        List<ImageBean> tehuiList =new ArrayList<ImageBean>();
        if(mMiddleInfoBean.getActivitylist()!=null){
            activityList.addAll(mMiddleInfoBean.getActivitylist());
        }
        if(activityList.size()>0){
            commonDisplayImage(activityList.get(0).getPicurl(),
                    activityList.get(0).getLinkurl(), mActivityLeft, ImageAdapterUtil.Home_ActivityImg_Px);
            if(activityList.size()>1){
                commonDisplayImage(activityList.get(1).getPicurl(),
                        activityList.get(1).getLinkurl(), mActivityRight, ImageAdapterUtil.Home_ActivityImg_Px);
            }
        }

        // Message 2 is only sent when the flash list is non-empty, so the first flash slot is
        // always filled here.
        final String flashTitle = mMiddleInfoBean.getFlashtitle();
        mFlashTitle.setText(flashTitle);

        if(mMiddleInfoBean.getFlashlist()!=null){
            flashList.addAll(mMiddleInfoBean.getFlashlist());
        }
        if(flashList.size()>0){
            commonDisplayImage(flashList.get(0).getPicurl(),
                    flashList.get(0).getDetailurl(), mImgFlashLeft, ImageAdapterUtil.Home_Flash_Px);
            if(flashList.size()>1){
                commonDisplayImage(flashList.get(1).getPicurl(),
                        flashList.get(1).getDetailurl(), mImgFlashRightUp, ImageAdapterUtil.Home_Flash_Px);
            }
            if(flashList.size()>2){
                commonDisplayImage(flashList.get(2).getPicurl(),
                        flashList.get(2).getDetailurl(), mImgFlashRightDown, ImageAdapterUtil.Home_Flash_Px);
            }
        }

        // Captured final for the click listener below; if it is null or empty, the whole area
        // ignores clicks.
        final String tehuiMore = mMiddleInfoBean.getTehuimore();
        String teHuiTitle = mMiddleInfoBean.getTehuititle();
        mTehui_title.setText(teHuiTitle);

        if(mMiddleInfoBean.getTehuilist()!=null){
            tehuiList.addAll(mMiddleInfoBean.getTehuilist());
        }
        if(tehuiList.size()>0){
            commonDisplayImage(tehuiList.get(0).getPicurl(),
                    tehuiList.get(0).getDetailurl(), mImgTehuiLeft, ImageAdapterUtil.Home_Tehui_Px);
            if(tehuiList.size()>1){
                commonDisplayImage(tehuiList.get(1).getPicurl(),
                        tehuiList.get(1).getDetailurl(), mImgTehuiRightUp, ImageAdapterUtil.Home_Tehui_Px);
            }
            if(tehuiList.size()>2){
                commonDisplayImage(tehuiList.get(2).getPicurl(),
                        tehuiList.get(2).getDetailurl(), mImgTehuiRightDown, ImageAdapterUtil.Home_Tehui_Px);
            }
        }

        mTehuiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(tehuiMore)){
                    Intent i = new Intent(mContext, CommonWebClientActivity.class);
                    i.putExtra("detailUrl", tehuiMore);
                    startActivity(i);
                }

            }
        });
        // Unlike the three lists above, the advertise list goes to the pager exactly as the bean
        // returns it, without a null-safe copy.
        mAdvertiseViewPager.setViewPagerData(mContext,mMiddleInfoBean.getAdvertiselist(), true);

    }

    /**
     * Runs from message 3. The title and adapter come from the parsed bean mGetStarProductList,
     * not from mStarProductList, and the click listener keeps the bean's list as it is now.
     */
    private void setStarProductData() {
        mStarTitleTv.setText(mGetStarProductList.getStarproducttitle());
		HorizontalListViewAdapter hlva=new HorizontalListViewAdapter(mContext,mGetStarProductList);
		hlv.setAdapter(hlva);
		hlva.notifyDataSetChanged();
		hlv.setOnItemClickListener(new MyOnItemClickListener(mGetStarProductList.getStarproductlist()));
    }


    /**
     * Runs from message 4, which is only sent for a non-empty floor list.
     */
    public void setFloorProductData() {
        mListViewAdapter = new HomeFloorListViewAdapter(mContext,mFloorProductBeanList);
        // The list's height becomes the sum of every row's measured height plus the dividers
        // between rows, so all rows are laid out at once. Example: 3 rows of 200 px with a 2 px
        // divider give 600 + 2 * 2 = 604 px.
        int totalHeight = 0;
        for (int i = 0, len = mListViewAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = mListViewAdapter.getView(i, null, mListView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
            listItem.measure(0, 0); // 计算子项视图的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height=totalHeight+ (mListView.getDividerHeight() * (mListViewAdapter.getCount()-1)); // 获取子项间分隔符占用的高度，mListView.getDividerHeight()获取子项间分隔符的高度
        mListView.setLayoutParams(params);

        // A new adapter replaces the previous one on every call.
        mListView.setAdapter(mListViewAdapter);
        mListViewAdapter.notifyDataSetChanged();
    }


    /**
     * fragment隐藏状态改变时调用 一般是切换fragment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment hides the float view. Showing it again goes through showFloatView,
        // which checks the service, the bean and the nav bar selection again.
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideFloatView();
        } else {
        	showFloatView();
        }
    }


    /**
     * Refetches all eight feeds only if an earlier one failed or came back unusable. The spinner
     * stops at once rather than after the responses arrive. When the top advert is displayable, it
     * slides back in and a new collapse is scheduled.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkConnected(mContext)) {
            mTvNetAvailable.setVisibility(View.GONE);
        } else {
            mTvNetAvailable.setVisibility(View.VISIBLE);
        }
        if(requestAgain) {
            GetJsonData();
            requestAgain = false;
            Log.i("scroll","view gone onrefresh");
        }else{
            Log.i("scroll","view gone onrefresh2");
        }
        if(mHiddenADBean!=null && mHiddenADBean.isDisplay() ){
            ExpandAdvertise();
            PrepareCollapseAdvertise();
        }
        home_swipe.setRefreshing(false);
    }

    /**
     * Starts true, so the first "available" report fetches. It is set false while online, so
     * repeated available reports do not refetch.
     */
    boolean isShow=true;
    /**
     * Example sequence: available fetches and hides the banner; available again does nothing;
     * unavailable shows the banner and rearms the flag; the next available fetches again.
     */
    @Override
    public void updateNetState(boolean isAvailable) {
            if(isAvailable){
                if(isShow){
                    isShow = false;
                    Log.i("scroll","view gone update");
                    mTvNetAvailable.setVisibility(View.GONE);
                    GetJsonData();
                }
            }else{
                isShow = true;
                Log.i("scroll","view gone update2");
                mTvNetAvailable.setVisibility(View.VISIBLE);
            }
        }



    /**
     * Queues all eight GETs at once. Their responses can come back in any order, and each is
     * handled on its own by its request id.
     */
    private void GetJsonData(){
        postData("https://cdn.app.example/scrollplay.json",
                REQUEST_SCROLL);
        postData("https://cdn.app.example/data/quicklink.json",
                REQUEST_QUICKLINK);
        postData("https://cdn.app.example/data/middleinfo.json",
                REQUEST_MIDDLEINFO);
        postData("https://cdn.app.example/data/starproduct.json",
                REQUEST_STARPRODUCT);
        postData("https://cdn.app.example/data/floorproduct.json",
                REQUEST_FLOORPRODUCT);
        postData("https://cdn.app.example/data/advert.json",
                REQUEST_HIDDENADVERTISE);
        postData("https://cdn.app.example/data/floatad.json",
                REQUEST_FLOATAD);
		postData("https://cdn.app.example/lifecompasser_new1.json" + "?rand=3",
				REQUEST_GETGRIDVIEW);
    }

    /**
     * The synchronized lock is the fragment itself. On error, requestAgain is set and the spinner
     * stopped, but that feed's hasDone flag stays as it was.
     */
    public synchronized void  postData(final String URL, int selectType) {
        request = new RequestUtil(mContext,  selectType);
        request.setMethod(Request.Method.GET);
        StringRequest stringRequest = request.getData(URL, params, new RequestUtil.VolleyResponseListener() {
            @Override
            public void onResponse(String response, int selectType) {
                analysisReponseData(response, selectType);
            }

            @Override
            public void onError(VolleyError error, int selectType) {
                requestAgain = true;
                Log.e("c2c","respon error is "+selectType);
                home_swipe.setRefreshing(false);
            }
        }, false);
        mQueue.add(stringRequest);
    }

    /**
     * 解析返回的数据，缓存后通知界面更新
     * @param response

     * @param selectType
     */
    public void analysisReponseData(String response, int selectType) {
        // For each cached feed, the raw response is stored before parsing, so the next offline
        // start replays the last text received. A changed, non-empty list is copied into its
        // display list and its message posted. An unchanged list breaks out early, skipping both
        // the redraw and the hasDone flag. An empty or unparsed result sets requestAgain.
        switch (selectType) {
            case REQUEST_SCROLL://请求滚动
                //此处需要给本地数据添加Http数据的缓存 下次因网络不可用导致的数据是必须的
                PreferencesUtil.putString(mContext,"scrolldata",response);
                mGetScrollPictureList = JsonUtil.json2Bean(response,ScrollPictureList.class);
                if (mGetScrollPictureList != null &&
                        mGetScrollPictureList.getScrollpicture().size()>0) {
                    // When CompareListUtil finds the shown list already matches the new one, the
                    // rest of this case is skipped.
                    if(CompareListUtil.compareScroll(mScrollPictureList,mGetScrollPictureList.getScrollpicture())){
                        break;
                    }
                    mScrollPictureList.clear();
                    mScrollPictureList.addAll(mGetScrollPictureList.getScrollpicture());
                    if(mScrollPictureList.size()>0) {
                        mScrollImageUrls.clear();
                        for (int i = 0; i < mScrollPictureList.size(); i++) {
                            ScrollPicture mScrollPicture = mScrollPictureList.get(i);
                            mScrollImageUrls.add(mScrollPicture.getPicurl());
                        }
                    }
                    mHandler.sendEmptyMessage(0);
                }else{
                    requestAgain = true;
                }
                hasDone[0]=true;
                break;
            case REQUEST_QUICKLINK:
                PreferencesUtil.putString(mContext,"quicklinkdata",response);
                mGetQuickLinkList = JsonUtil.json2Bean(response,QuickLinkList.class);
                if (mGetQuickLinkList != null &&
                        mGetQuickLinkList.getQuicklink().size()>0) {
                    if(CompareListUtil.compareQuickLink(mQuickLinkList,mGetQuickLinkList.getQuicklink())){
                        break;
                    }
                    mQuickLinkList.clear();
                    mQuickLinkList.addAll(mGetQuickLinkList.getQuicklink());
                    mHandler.sendEmptyMessage(1);
                }else{
                    requestAgain = true;
                }
                hasDone[1]=true;
                break;

            case REQUEST_MIDDLEINFO://中间信息
                PreferencesUtil.putString(mContext,"middleinfodata",response);
                // This feed has no compare step, so every response with a non-empty flash list
                // redraws the middle section.
                mMiddleInfoBean = JsonUtil.json2Bean(response, MiddleInfo.class);
                if (mMiddleInfoBean != null &&
                        mMiddleInfoBean.getFlashlist().size()>0) {
                    mHandler.sendEmptyMessage(2);
                }else{
                    requestAgain = true;
                }
                hasDone[2]=true;
                break;

            case REQUEST_STARPRODUCT://热门推荐
                PreferencesUtil.putString(mContext,"starproductdata",response);
                mGetStarProductList = JsonUtil.json2Bean(response,StarProductList.class);
                if (mGetStarProductList != null &&
                        mGetStarProductList.getStarproductlist().size()>0) {
                    if(CompareListUtil.compareStarProduct(mStarProductList,mGetStarProductList.getStarproductlist())){
                        break;//如果相同，就直接返回了
                    }
                    mStarProductList.clear();
                    mStarProductList.addAll(mGetStarProductList.getStarproductlist());
                    mHandler.sendEmptyMessage(3);
                }else{
                    requestAgain = true;
                }
                hasDone[3]=true;
                break;

            case REQUEST_FLOORPRODUCT://楼层产品总的bean
                PreferencesUtil.putString(mContext,"floorproductdata",response);
                mGetProductList = JsonUtil.json2Bean(response,FloorProductList_.class);
                if (mGetProductList != null &&
                        mGetProductList.getFloorproductlist().size()>0) {
                    if(CompareListUtil.compareProductList2(mFloorProductBeanList,mGetProductList.getFloorproductlist())){
                        break;
                    }
                    mFloorProductBeanList.clear();
                    mFloorProductBeanList.addAll(mGetProductList.getFloorproductlist());
                    mHandler.sendEmptyMessage(4);
                }else{
                    requestAgain = true;
                }
                hasDone[4]=true;
                break;
            case REQUEST_AUTOLOGIN:
                // Auto-login responses are not cached. Only rc 0 changes state; other codes are
                // just logged.
                mAutoLogin = JsonUtil.json2Bean(response, C2CAutoLogin.class);
                if(mAutoLogin!=null){
                    Log.v("c2c","自动登录返回值："+mAutoLogin.getRc());
                    switch(mAutoLogin.getRc()){
                        case 0:
                            Log.v("c2c","已自动登录成功");
                            mangager.setLogin(true);
                            break;
                    }
                }else{
                    Log.v("c2c","请求数据失败");
                }
                hasDone[5]=true;
                break;
            case  REQUEST_HIDDENADVERTISE:
                PreferencesUtil.putString(mContext,"hiddenadvertise",response);
                mHiddenADBean =JsonUtil.json2Bean(response, HiddenAdvertiseBean.class);
                // Any parsed bean posts message 5, including one with isDisplay() false, which
                // makes setHiddenAdvertiseData hide the image and expand the container.
                if (mHiddenADBean != null ) {
                    mHandler.sendEmptyMessage(5);
                }else{
                    requestAgain = true;
                }
                hasDone[6]=true;
                break;
		    case REQUEST_GETGRIDVIEW://请求gridview数据
			    PreferencesUtil.putString(mContext,"gridview",response);
			    mAssetBean = JsonUtil.json2Bean(response, AssetBean.class);
			    if (mAssetBean!= null ) {
				    // assetlist is replaced before message 7 is posted, so setGridViewData binds
				    // the new list.
				    assetlist = mAssetBean.getAssetchild().getAssetdetail();
				    if(mAssetBean!=null){
					    mHandler.sendEmptyMessage(7);
				    }else{
					    requestAgain = true;
				    }
			    }else{
				    requestAgain = true;
			    }
			    hasDone[8]=true;
			    break;
            // If the float service is not bound yet when message 6 is handled, the advert is drawn
            // once it is bound.
            case  REQUEST_FLOATAD:
                PreferencesUtil.putString(mContext,"floatadvertise",response);
                mFloatBean = JsonUtil.json2Bean(response, FloatViewBean.class);
                if (mFloatBean != null ) {
                    mHandler.sendEmptyMessage(6);
                }else{
                    requestAgain = true;
                }
                hasDone[7]=true;
                break;
            default:
                break;

        }

    }
			


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        Log.v("debug_test", "aa");
    }



    /**
     * Clicks from the menu button, the search box and the headline switcher all arrive here, since
     * each was given this fragment as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the nav bar, when one has been set, to select entry 1.
            case R.id.home_right_menu:
                if (mNavBar != null) {
                    mNavBar.setSelection(1);
                }

                break;
            case R.id.tv_home_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
                break;

            // Opens the same fixed web article whichever headline is showing.
            case R.id.textSwitcher:
		            sendUrl("http://3g.163.com/touch/article.html?channel=all&offset=4&docid=BJSOCHFV0001124J");

                break;

            default:
                break;
        }
    }
    /**
     * Starts true and is set false the first time onScroll(int) runs while requestAgain is false;
     * nothing in this class sets it true again.
     */
    boolean isScrolled = true;

    /**
     * Called by the custom scroll view as the page scrolls.
     */
    @Override
    public void onScroll(int scrollY) {
        // While a retry is pending, the unset hasDone flags are counted, and the banner is shown
        // only when exactly one of the nine flags is set. Example: only the scroll feed has
        // finished, so the count is 8, which equals 9 - 1.
        if(requestAgain) {
            int count = 0;
            for(int i=0;i<hasDone.length;i++){
                if(hasDone[i] == false) {
                    count++;
                }
            }
            Log.i("scroll","count:"+count+" hasDone.length:"+hasDone.length);
            if(count == hasDone.length-1){
                mTvNetAvailable.setVisibility(View.VISIBLE);
            }
        }else{
            Log.i("scroll","requestAgain"+requestAgain);
            isScrolled =false;
            Log.i("scroll","view gone");
            if (NetworkUtil.isNetworkConnected(mContext)) {
                mTvNetAvailable.setVisibility(View.GONE);
            } else {
                mTvNetAvailable.setVisibility(View.VISIBLE);
            }
        }
        // Until the first scroll with no pending retry, this branch still runs. Once all nine
        // flags are set and a retry is pending, it shows the banner and clears requestAgain, so a
        // later pull-to-refresh will not refetch.
        if(isScrolled){
            boolean isRefresh = true;
            for(int i=0;i<hasDone.length;i++){
                if(hasDone[i] == false) {
                    isRefresh =false;
                    Log.i("scroll","isRefresh false"+i);
                }
                Log.i("scroll","isRefresh true");
            }
            if(isRefresh && requestAgain){
                Log.i("scroll","GetJsonData");
                mTvNetAvailable.setVisibility(View.VISIBLE);
                requestAgain = false;
            }
        }
    }

    /**
     * Loads the picture resized by ImageAdapterUtil for widthPix and makes the image open linkUrl;
     * a later call on the same view replaces both.
     */
    private void commonDisplayImage(String picUrl, final String linkUrl,ImageView imageView,int widthPix) {
        ImageUtil.DisplayImage(
                ImageAdapterUtil.UrlAdapter(mContext,picUrl ,widthPix), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, CommonWebClientActivity.class);
                i.putExtra("detailUrl", linkUrl);
                startActivity(i);
            }
        });
    }

    /**
     * The float view is shown only while the fragment is resumed, and only if showFloatView's
     * conditions hold.
     */
    @Override
    public void onResume() {
        super.onResume();
        showFloatView();
    }

    /**
     * Hiding only needs the service to be bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideFloatView();
    }

    /**
     * Cancelling the timer stops message 8 posts once the views are gone. Removing the observer
     * pairs with the addNetObserver call in onCreateView.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        NetworkHandler.getInstance().removeObserver(this);
        super.onDestroyView();
    }

    /**
     * The float service is stopped and unbound only when the fragment itself is destroyed, not
     * when its view is.
     */
    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * Shows the float only when the service is bound, the bean exists and is displayable, and the
     * nav bar's current selection is 0.
     */
    public void showFloatView() {
        if (mFloatViewService != null &&
                mFloatBean != null && mFloatBean.isDisplay() &&
                mNavBar.getCurrentSelection() == 0) {
            mFloatViewService.showFloat();
        }
    }

    public void hideFloatView() {
        if (mFloatViewService != null) {
            mFloatViewService.hideFloat();
        }
    }

    public void destroy() {
        // Exceptions are ignored. For example, unbinding a connection that was never bound throws
        // on the platform and is silently dropped here.
        try {
            mContext.stopService(new Intent(getActivity(), FloatViewService.class));
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {

        }
    }

    /**
     * Its list field shadows the fragment's assetlist, so clicks use the list captured when
     * setGridViewData ran, even if the feed later replaces the fragment's field.
     */
    class MyOnItemClickListeneGridView implements AdapterView.OnItemClickListener{

        List<AssetBean.Assetdetail> assetlist=null;

        public MyOnItemClickListeneGridView(List<AssetBean.Assetdetail> starProductList) {
            assetlist = starProductList;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position is the clicked grid index and is used directly on the captured list; a null
            // list or a null entry makes the click do nothing.
            if (assetlist != null) {
                AssetBean.Assetdetail bean = assetlist.get(position);
                if (bean != null) {
                    String url = bean.getLinkurl();
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommonWebClientActivity.class);
                    intent.putExtra("detailUrl", url);
                    mContext.startActivity(intent);
                }
            }

        }
    }

    /**
     * Same pattern for star products: the captured list shadows mStarProductList, and a click
     * opens the item's detail URL.
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        List<StarProduct> mStarProductList;

        public MyOnItemClickListener(List<StarProduct> starProductList) {
            mStarProductList=starProductList;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (mStarProductList != null) {
                StarProduct bean = mStarProductList.get(position);
                if (bean != null) {
                    String url = bean.getDetailurl();
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommonWebClientActivity.class);
                    intent.putExtra("detailUrl", url);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Kept final so bindService in onCreateView and unbindService in destroy get the same object,
     * which unbinding requires. mFloatViewService is null until the service connects and again
     * after a disconnect, and every use of it checks for that.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mFloatViewService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatViewService.FloatViewServiceBinder binder =
                    (FloatViewService.FloatViewServiceBinder)service;
            mFloatViewService = binder.getService();
            setFloatAdvertise();
        }
    };

    /**
     * 这里定义计时器，每3秒给handler发送一个消息。
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            //向Handler发送更新消息
            Message message=new Message();
            // Case 8 in mHandler advances to the next headline.
            message.what = 8;
            mHandler.sendMessage(message);

        }

    }

}
