/*
 * Decides whether newly loaded home-page lists would show the same images as the lists already
 * shown. Each public method first applies sameSize and then compares the picture URL at every
 * position through samePictures. A method reference picks which getter supplies the URL. The floor
 * variant also compares each floor's title and handles nested product lists that may be null.
 */
package com.bratetra.daynight.common;

import android.text.TextUtils;

import com.bratetra.daynight.home.bean.FloorProductBean;
import com.bratetra.daynight.home.bean.FloorProductBeanList;
import com.bratetra.daynight.home.bean.QuickLink;
import com.bratetra.daynight.home.bean.ScrollPicture;
import com.bratetra.daynight.home.bean.StarProduct;

import java.util.List;

/**
 * 比较新旧数据是否显示相同的内容：两者都不为空、个数相同、每一项的图片地址相同
 */
public class CompareListUtil {

	/**
	 * Returns false as soon as either list is null or empty, so a first load with no old data
	 * always counts as changed.
	 */
	public static boolean compareScroll(List<ScrollPicture> oldList, List<ScrollPicture> newList) {
		return sameSize(oldList, newList) && samePictures(oldList, newList, ScrollPicture::getPicurl);
	}

	public static boolean compareQuickLink(List<QuickLink> oldList, List<QuickLink> newList) {
		return sameSize(oldList, newList) && samePictures(oldList, newList, QuickLink::getPicurl);
	}

	public static boolean compareStarProduct(List<StarProduct> oldList, List<StarProduct> newList) {
		return sameSize(oldList, newList) && samePictures(oldList, newList, StarProduct::getPicurl);
	}

	/**
	 * 楼层：标题相同，且楼层内商品图片相同
	 */
	public static boolean compareProductList2(List<FloorProductBeanList> oldList, List<FloorProductBeanList> newList) {
		if (!sameSize(oldList, newList)) {
			return false;
		}
		// Floors are matched by index, so the same floors in a different order count as changed.
		for (int i = 0; i < oldList.size(); i++) {
			FloorProductBeanList oldFloor = oldList.get(i);
			FloorProductBeanList newFloor = newList.get(i);
			if (!TextUtils.equals(oldFloor.getFloortitle(), newFloor.getFloortitle())) {
				return false;
			}
			List<FloorProductBean> oldProducts = oldFloor.getProductlist();
			List<FloorProductBean> newProducts = newFloor.getProductlist();
			// Product lists are compared null-safely: two null lists match and that floor is
			// skipped, while one null and one non-null list differ.
			if (oldProducts == null || newProducts == null) {
				if (oldProducts != newProducts) {
					return false;
				}
				continue;
			}
			if (oldProducts.size() != newProducts.size()
					|| !samePictures(oldProducts, newProducts, FloorProductBean::getPicurl)) {
				return false;
			}
		}
		return true;
	}

	/** 两个等长列表在每个位置上的图片地址都相同 */
	private static <T> boolean samePictures(List<T> oldList, List<T> newList, Picture<T> picture) {
		for (int i = 0; i < oldList.size(); i++) {
			if (!TextUtils.equals(picture.of(oldList.get(i)), picture.of(newList.get(i)))) {
				return false;
			}
		}
		return true;
	}

	private interface Picture<T> {
		String of(T item);
	}

	/**
	 * Two empty lists give false here, unlike the per-floor product check; for example, sizes 3
	 * and 3 give true, and 0 and 0 give false.
	 */
	private static boolean sameSize(List<?> oldList, List<?> newList) {
		return oldList != null && newList != null && oldList.size() != 0 && newList.size() != 0
				&& oldList.size() == newList.size();
	}
}
