/*
 * Mirrors a nested JSON shape: AssetBean holds an Assetchild, which holds the list of Assetdetail
 * grid cells, each with a name, picture URL and link. Orderdetail and Myfeature are sibling
 * holders of a name and a picture URL.
 */
package com.bratetra.daynight.home.bean;

import java.util.List;

/**
 * 首页资产宫格的数据
 */
public class AssetBean {
	private Assetchild assetchild;

	public Assetchild getAssetchild() {
		return assetchild;
	}

	public static class Assetchild {
		private List<Assetdetail> assetdetail;

		public List<Assetdetail> getAssetdetail() {
			return assetdetail;
		}
	}

	public static class Assetdetail {
		private String name;
		private String picurl;
		private String linkurl;

		public String getName() {
			return name;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getLinkurl() {
			return linkurl;
		}
	}

	public static class Orderdetail {
		private String name;
		private String picurl;

		public String getName() {
			return name;
		}

		public String getPicurl() {
			return picurl;
		}
	}

	public static class Myfeature {
		private String name;
		private String picurl;

		public String getName() {
			return name;
		}

		public String getPicurl() {
			return picurl;
		}
	}
}
