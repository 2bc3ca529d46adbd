/*
 * Holds compile-time constants for the rest of the app: page and JSON addresses, storage and login
 * key names, version and download status codes, a scan request code, and home-page data type ids.
 * Most addresses are built by appending a relative path to SERVER_HOST or SERVER_SRV. Several
 * others are written out in full and point at other hosts. Because every field is a static final
 * String or int with a constant initializer, Java inlines the values into each class that reads
 * them, so callers must be recompiled after a value changes.
 */
package com.bratetra.daynight.common;

/**
 * 定义各种常量
 */
public class Global {
	/**
	 * 主机
	 */
	public static final String SERVER_HOST = "http://static.mall.example/";
	/**
	 * SERVER has the same text as SERVER_HOST but is a separate literal, so editing SERVER_HOST
	 * does not change it. The derived constants below are built from SERVER_HOST, not SERVER.
	 */
	public static final String SERVER = "http://static.mall.example/";
	public static final String SERVER_SRV = "http://static.mall.example/srv/";
	
	/**
	 * 自定义Url
	 */
	public static final String ACTIVITY_URL = SERVER_HOST+"activity.html"; 		// 活动
	/**
	 * Each page address is SERVER_HOST plus a relative file name, so pointing SERVER_HOST at
	 * another host moves all of these together.
	 */
	public static final String COMMUNITY_URL = SERVER_HOST+"community.html"; 	// 社区
	public static final String CUSTOMER_SERVICE = SERVER_HOST+"chat.html"; 		// 在线客服
	public static final String HOME_PAGE = SERVER_HOST+"homepage.html";			// 首页
	public static final String HOME_URL = SERVER_HOST+"appstart.html";			// 启动页
	public static final String MENU_CLASSIFY = SERVER_HOST+"category.html";		// 底部功能栏菜单 分类
	/**
	 * Written as an absolute address on a different host, so it does not follow SERVER_HOST; its
	 * query fixes plat=3 and backkey=1.
	 */
	public static final String MENU_SHOP_CART = "http://cart.partner.example/getcart.jhtml?plat=3&backkey=1";	// 购物车
	public static final String SERVICE_URL = SERVER_HOST+"service.html"; 		// 底部功能栏菜单 服务
	/**
	 * Ends with a slash, so it names a directory rather than a page.
	 */
	public static final String PERSONAL_HOME = SERVER_HOST+"my/"; 				// 个人主页
	/**
	 * Unlike HOME_PAGE, which uses homepage.html, this points at index.html.
	 */
	public static final String HOME_MAILL = SERVER_HOST+"index.html";			// 首页
	
	/**
	 * 商品详情地址
	 */
	public static final String URL_C2C_Product_Link = SERVER_HOST+"product/";		// 商品详情地址
	/**
	 * Holds the same text as URL_C2C_Product_Link; both end in "product/", so anything appended
	 * forms a path under that directory.
	 */
	public static final String URL_C2C_Wap_Product_Link = SERVER_HOST+"product/";		// wap端商品详情地址
	
	// ---------------------------------------- 个人中心模块地址 ---------------------------------------- //
	public static final String PERSONAL_LOGIN = SERVER_HOST + "redirectmy.html";				// 个人信息登陆地址
	/**
	 * The order-list constants share my/listorders.html and differ only in the status query value,
	 * 0 through 4. PERSONAL_ALL_PAY leaves the status parameter out.
	 */
	public static final String PERSONAL_WAIT_PAY = SERVER_HOST + "my/listorders.html?status=0";		// 待付款
	public static final String PERSONAL_WAIT_SHIPMENTS = SERVER_HOST + "my/listorders.html?status=1";// 待发货
	public static final String PERSONAL_WAIT_RECEIVE = SERVER_HOST + "my/listorders.html?status=2";	// 待收货
	public static final String PERSONAL_WAIT_EVALUATE = SERVER_HOST + "my/listorders.html?status=3";// 待评价
	public static final String PERSONAL_WAIT_RETURNS = SERVER_HOST + "my/listorders.html?status=4";// 退货
	public static final String PERSONAL_ALL_PAY = SERVER_HOST + "my/listorders.html";			// 全部订单
	public static final String PERSONAL_COUPON = SERVER_HOST + "my/coupon.html";					// 我的乐券
	public static final String PERSONAL_COLLECTION = SERVER_HOST + "my/collection.html";			// 我的收藏
	public static final String PERSONAL_EVALUATE = SERVER_HOST + "my/evaluation.html";			// 我的评价
	/**
	 * Carries plat=1, while other constants in this class that pass plat use 3.
	 */
	public static final String PERSONAL_YUYUE = SERVER_HOST + "my/bookinglist.html?plat=1";		// 我的预约
	public static final String PERSONAL_ACCOUNTSAFE = SERVER_HOST + "my/accountsafe.html";		// 帐号安全
	public static final String PERSONAL_LICENSETOUSE = SERVER_HOST + "my/licensetouse.html";		// 使用许可
	public static final String PERSONAL_PRIVACY = SERVER_HOST + "my/privacy.html";				// 隐私声明
	public static final String PERSONAL_INSTRUCTIONS = SERVER_HOST + "my/instructions.html";		// 使用说明
	public static final String PERSONAL_SUGGESTAPPLY = SERVER_HOST + "my/suggestapply.html";		// 意见申请
	public static final String PERSONAL_LEDOUT_RULE = SERVER_HOST+"my/beanrule.html"; 			// 乐豆规则
	/**
	 * Lives under buy/ rather than my/ and adds from=myindex to the query.
	 */
	public static final String PERSONAL_CONSIGNERINFO = SERVER_HOST+"buy/consignerinfo.html?from=myindex"; 			// 收货人信息
	
	// ---------------------------------------- 服务中心模块地址 ---------------------------------------- //
	/**
	 * 服务中心
	 */
	// 配置地址1 
	public static final String SERVICE_CONFIGURATION = "http://care.partner.example/";
	// 获取服务网点
	public static final String SERVICE_LE_SERVER = SERVICE_CONFIGURATION;
	// URL-get 方式
	public static final String SERVICE_LOCATION_URL = "http://wx.partner.example/admin_weixin/api/" + "searcheservicestation.php";
	
	// 获取服务网点，SERVICE_GET_STORES + 经纬度 --Get方式获取
	public static final String SERVICE_GET_STORES = "http://shop.partner.example/srv/getshops.do";
	
	// 常用故障查询 
	public static final String SERVICE_REPAIR_SERACH = "http://wx.partner.example/weixin/index.php/Product/" + "guarantee";
	// 服务答案和技巧
	public static final String SERVICE_ANSWER_AND_SKILL = "http://wx.partner.example/weixin/index.php/faq/" + "faqindex";
	
	/****************************************分割线**********************************************************/
	
	public static final String USER_NAME = "lenovocurrentusername";//用户名存储key	
	/**
	 * Like USER_NAME, this is a key string, not an address.
	 */
	public static final String USER_POINT = "lenovocurrentuserpoint";
	
	/**
	 * 合作伙伴统计数据
	 */
	public static final String URL_C2C_PartnerData = SERVER_SRV + "getStatistics.do";
	
	/**
	 * An absolute address on a separate points host, independent of SERVER_HOST.
	 */
	public static final String MONEY_TREE_DUIHUANJINBI = "http://points.partner.example/moneytree/login/shopUser";
	
	/**
	 * Spells out the same cart page that SERVER_HOST + "buy/mycart.html" would give, but as a
	 * literal, so a change to SERVER_HOST does not reach it.
	 */
	public static final String MONEY_TREE_MID_MORE ="http://static.mall.example/buy/mycart.html";
	
	/**
	 * An OAuth2 authorize request to WeChat. Its redirect_uri value is percent-encoded (%3a for
	 * ":" and %2f for "/") because it is nested inside this URL's query string. The
	 * "#wechat_redirect" fragment has to stay after all query parameters.
	 */
	public static final String MONEY_TREE_GUANZHU_JULEBU = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fpoints.partner.example%2fmoneytree%2fjump&response_type=code&scope=snsapi_userinfo&state=STATE#wechat_redirect";
	
	
	// 从摇钱树跳转过来，页面
	public static final String MONEY_TREE_M1 = "http://static.mall.example/buy/mycart.html";
	/**
	 * M1 to M6 all hold the same cart address as separate literals, so each one can be pointed
	 * elsewhere without affecting the others.
	 */
	public static final String MONEY_TREE_M2 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_M3 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_M4 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_M5 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_M6 = "http://static.mall.example/buy/mycart.html";
	
	
	/**
	 * 一键分享的内容
	 */
	public static final String URL_Share_Selection = SERVER_HOST +"data/sharecontent.json";
	
	
	// 摇钱树第一阶段
	public static final String MONEY_TREE_ONE1 = "http://static.mall.example/buy/mycart.html";
	/**
	 * Like the M1 to M6 group, each of these stages currently holds the identical cart address.
	 */
	public static final String MONEY_TREE_ONE2 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_ONE3 = "http://static.mall.example/buy/mycart.html";
	public static final String MONEY_TREE_ONE_MORE = "http://static.mall.example/buy/mycart.html";
	
	/**
	 * 数据收集地址
	 */
	public static final String URL_COLLECT_DATA_PRE = "http://static.mall.example/data/collectdatapre.json";
	/**
	 * Both data-collection addresses are full literals on the static host rather than
	 * SERVER_HOST-based.
	 */
	public static final String URL_COLLECT_DATA_PHONE = "http://static.mall.example/data/collectdataphone.json";
	
	/**
	 * 成为合作伙伴
	 */
	public static final String URL_C2CPartnerApply = SERVER_SRV + "applyc2csalesmanapp.do";
	/**
	 * The application endpoint (a .do under SERVER_SRV) and the web form (a .html under
	 * SERVER_HOST) are on different paths of the same host.
	 */
	public static final String URL_C2CPartnerApplyWeb = SERVER_HOST + "c2c/application.html";
	/**
	 * The query fixes plat=3, the same value that URL_C2C_Productlist uses.
	 */
	public static final String URL_C2CPartnerType = SERVER_SRV + "getc2cusertype.do?plat=3";

	/**
	 * 通用版本url
	 */
	public static final String URL_GETVERSION = SERVER_HOST +"data/getpadversion.json";
	/**
	 * Pad and phone builds each have their own version JSON file under data/.
	 */
	public static final String URL_GETPHONEVERSION = SERVER_HOST +"data/getphoneversion.json";
	
	/**
	 * 推荐商品，推荐交易记录
	 */
	public static final String	URL_C2CIsC1 = SERVER_SRV + "isc1.do";
	/**
	 * Like the other C2C endpoints, these are .do services under SERVER_SRV, not static JSON
	 * files.
	 */
	public static final String	URL_C2COrderDetail = SERVER_SRV + "payedOrderList.do";

	/**
	 * 分享商品地址
	 */
	public static final String URL_C2C_Share_Product = SERVER_SRV + "sharedby.do";
	
	/**
	 * 有货首页地址，智能推荐地址
	 */
	public static final String URL_C2C_Productlist = SERVER_SRV + "c2cproductscarousel.do?plat=3";
	/**
	 * An alias whose value is exactly URL_C2C_Productlist, including its plat=3 query, so editing
	 * that constant changes both.
	 */
	public static final String	URL_C2CHome =URL_C2C_Productlist;
	/**
	 * Sits under SERVER_SRV with no query string.
	 */
	public static final String	URL_C2CAutoLogin = SERVER_SRV + "autologin.do";
	/**
	 * A static JSON file under data/, unlike the .do services around it.
	 */
	public static final String URL_C2C_ExchangeRule = SERVER_HOST +"data/scoreuserule.json";

	/**
	 * 搜索框进入商品排名地址
	 */
	public static final String URL_Search_Key = SERVER_HOST +"search-result.html?key=";
	/**
	 * Both search constants have identical text ending in an empty "key=" parameter, so string
	 * concatenation with a term fills it in; for example, appending "pad" gives
	 * ...search-result.html?key=pad.
	 */
	public static final String URL_Search_Key_Null = SERVER_HOST +"search-result.html?key=";

	/**
	 * 浮层广告地址
	 */
	public static final String URL_Float_AD = SERVER_HOST +"data/floatad.json";
	
	/**
	 * 搜索进入关键字排名
	 */
	public static final String URL_Search_Tag = SERVER_HOST +"data/searchtag.json";

	/**
	 * 导航及分类数据地址
	 */
	public static final String URL_Extra_Nav = SERVER_HOST +"data/naviActivity.json";
	/**
	 * Each category list is a separate JSON file under data/.
	 */
	public static final String URL_Classify_Service = SERVER_HOST +"data/categoryservice.json";
	/**
	 * The pad category uses thinkurl.json, a name outside the category*.json pattern of its
	 * neighbours.
	 */
	public static final String URL_Classify_Pad = SERVER_HOST +"data/thinkurl.json";
	/**
	 * Mobile and PC categories each have their own file.
	 */
	public static final String URL_Classify_Mobile = SERVER_HOST +"data/categorylenovomobile.json";
	/**
	 * Adding a category means adding another constant here.
	 */
	public static final String URL_Classify_PC = SERVER_HOST +"data/categorylenovopc.json";
	


	/*--------------------------------------------------------------------------------------------------------------*/

	/**
	 * 首页地址
	 */
	public static final String URL_Home_ImageScroll = SERVER_HOST +"scrollplay.json";
	/**
	 * The scroll images are read from scrollplay.json directly under SERVER_HOST, while the other
	 * home feeds sit under data/.
	 */
	public static final String URL_Home_advertise = SERVER_HOST +"data/advert.json";
	/**
	 * Each home section has its own JSON address.
	 */
	public static final String URL_Home_QuickLink = SERVER_HOST +"data/quicklink.json";
	/**
	 * These correspond to StarProductType and FloorProductType further down.
	 */
	public static final String URL_Home_starproduct = SERVER_HOST +"data/starproduct.json";
	/**
	 * The floor data is a single JSON file.
	 */
	public static final String URL_Home_FloorProduct = SERVER_HOST +"data/floorproduct.json";
	/**
	 * The middle-info section is matched by MiddleInfoType.
	 */
	public static final String URL_Home_Middle = SERVER_HOST +"data/middleinfo.json";
	/**
	 * Points at an HTML page, not a JSON feed.
	 */
	public static final String URL_Home_search = SERVER_HOST +"search.html";
	/**
	 * 动态生成图标地址
	 */
	public static final String URL_GridView = SERVER_HOST +"lifecompasser_new1.json?rand=3";
	
	/*******************************************************************************************/
	
	/**
	 * app名称
	 */
	public static final String APKNAME = "DayNight.apk";
	
	/**
	 * 当前SID
	 */
	public static final String SID = "10101";

	/**
	 * 文件目录
	 */
	public static final String PATH = "/DayNight/";
	/**
	 * tempuri.org is the default XML namespace of ASP.NET web services. UPGRADE_MED is a bare
	 * identifier string rather than an address.
	 */
	public static final String NAME_SPACE = "http://tempuri.org/";
	/**
	 * Holds no host or path, only the identifier text.
	 */
	public static final String UPGRADE_MED = "GetLenovoMallAPKInfoByKey";

	/**
	 * The downloaded file name repeats APKNAME's value as a separate literal, so the two must be
	 * kept in step by hand.
	 */
	public static final String DOWNLOAD_APK_URL = "http://static.mall.example/downloadapp/DayNight.apk";
	/**
	 * Has the same text as SERVER_SRV but is its own literal, and CHECK_NEWS is built from it
	 * rather than from SERVER_SRV.
	 */
	public static final String CHECK_NEWS_FOLDER = "http://static.mall.example/srv/";
	/**
	 * PUSH is also a full literal under /srv/ rather than SERVER_SRV-based.
	 */
	public static final String PUSH ="http://static.mall.example/srv/ptnumber.do";
	public static final String CHECK_NEWS = CHECK_NEWS_FOLDER+"getappsaleslist.do";
	/**
	 * 版本检查及下载状态
	 */
	public static final int GET_VETSION_SUCESS = 1;
	/**
	 * The four status codes are distinct values 1 to 4; any new status needs a value not already
	 * taken.
	 */
	public static final int GET_VERSION_FAIL = 2;
	/**
	 * Download results continue after the version-check codes.
	 */
	public static final int DOWN_LOAD_SUCESS = 3;
	/**
	 * FAIL follows SUCESS for each pair.
	 */
	public static final int DOWN_LOAD_FAIL = 4;
	
	/**登录信息相关的key **/
	public static final String LOGINSTATUS = "loginstatus";
	/**
	 * These are key names for login data, except LOGINREALMID, whose value has the form of a host
	 * name.
	 */
	public static final String LOGINCOOKIE = "cookie";
	/**
	 * The key names are lowercase apart from LOGINUSERNAME's "userName", so they must be matched
	 * case for case.
	 */
	public static final String LOGINUSERID = "userid";
	/**
	 * "userName" keeps its mixed case.
	 */
	public static final String LOGINUSERNAME = "userName";
	/**
	 * Plain key text.
	 */
	public static final String LOGINTOKEN = "logintoken";
	/**
	 * The value is a host-style string, not a field name.
	 */
	public static final String LOGINREALMID = "realm.partner.example";
	
	
	
	/********************扫描常量**********************/
	public static final int REQUEST_CODE = 100; //用于二维码扫描
	/**
	 * REQUEST_CODE is the int request id and RESULT the string key for the scan result.
	 */
	public static final String RESULT = "capture";	//用于二维码扫描返回
	
	/**
	 * A key name whose value is simply "url".
	 */
	public static final String URL = "url";

	
	/**
	 * 首页数据类型
	 */
	public static final int ScrollPictureType = 1000;	        // 图片滚动 
	/**
	 * Each home data type id is a distinct int; a new type needs a value not already used here.
	 */
	public static final int QuickLinkType = 1001;			   // 网址导航
	/**
	 * Its value, 102, stands apart from the 1000-range ids around it.
	 */
	public static final int StarProductType = 102;              // 明星推荐商品
	/**
	 * The floor section pairs with URL_Home_FloorProduct.
	 */
	public static final int FloorProductType = 1003;			   // 楼层商品
	/**
	 * The auto-login type shares this id space with the display sections.
	 */
	public static final int  AutoLoginType = 1004;			   // 自动登录
	/**
	 * AdvertiseType pairs with URL_Home_advertise.
	 */
	public static final int AdvertiseType = 1006;
	/**
	 * MiddleInfoType pairs with URL_Home_Middle.
	 */
	public static final int MiddleInfoType = 1007;   // 中间信息
	/**
	 * Follows 1007 in sequence.
	 */
	public static final int SpecialProductType = 1008;        // 跑马灯特惠种类参数
	/**
	 * FloatAdvertiseType pairs with URL_Float_AD.
	 */
	public static final int FloatAdvertiseType = 1009;        // 浮层广告
	/**
	 * GridViewType pairs with URL_GridView.
	 */
	public static final int GridViewType = 1010;              // 底部生活罗盘
}
