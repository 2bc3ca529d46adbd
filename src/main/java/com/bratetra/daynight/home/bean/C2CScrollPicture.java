package com.bratetra.daynight.home.bean;

/**
 * 合伙人首页轮播图，服务器字段为 picURL 和 link；作为 ScrollPicture 交给 AutoPlayViewPager 显示
 */
public class C2CScrollPicture extends ScrollPicture {
	private String picURL;
	private String link;

	public String getPicURL() {
		return picURL;
	}

	@Override
	public String getPicurl() {
		return picURL;
	}

	@Override
	public String getLinkurl() {
		return link;
	}
}
