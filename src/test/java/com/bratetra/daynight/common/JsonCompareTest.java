/*
 * Tests JsonUtil.json2Bean and the CompareListUtil checks on home page lists. Fixtures are written
 * with single quotes, filled in with String.format and then switched to double quotes before
 * parsing, so each helper turns a template and a value into a bean list. The comparisons are
 * expected to be true for identical lists and false when a picture, the length or a floor title
 * differs.
 */
package com.bratetra.daynight.common;

import com.bratetra.daynight.home.bean.FloorProductBeanList;
import com.bratetra.daynight.home.bean.FloorProductList_;
import com.bratetra.daynight.home.bean.QuickLinkList;
import com.bratetra.daynight.home.bean.ScrollPicture;
import com.bratetra.daynight.home.bean.ScrollPictureList;
import com.bratetra.daynight.home.bean.StarProductList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonCompareTest {

	@Test
	public void jsonUtilGivesNullForNullEmptyAndMalformedText() {
		// Null, empty, non-JSON and truncated text must all come back as null rather than throw.
		assertNull(JsonUtil.json2Bean(null, ScrollPictureList.class));
		assertNull(JsonUtil.json2Bean("", ScrollPictureList.class));
		assertNull(JsonUtil.json2Bean("<html>404</html>", ScrollPictureList.class));
		assertNull(JsonUtil.json2Bean("{'scrollpicture':[".replace('\'', '"'), ScrollPictureList.class));
		// Positive control: valid JSON parses and keeps list order, so index 1 holds the second
		// name.
		assertEquals("http://img.example.cn/b.png", scroll("a", "b").get(1).getPicurl());
	}

	@Test
	public void listsAreTheSameOnlyWithTheSamePicturesInTheSamePlaces() {
		assertTrue(CompareListUtil.compareScroll(scroll("a", "b"), scroll("a", "b")));
		assertFalse(CompareListUtil.compareScroll(scroll("a", "b"), scroll("a", "c")));
		// A list that lacks the last item counts as different, even though the shared items match.
		assertFalse(CompareListUtil.compareScroll(scroll("a", "b"), scroll("a")));
		// Two empty lists count as different, so an empty list is never reported as unchanged.
		assertFalse(CompareListUtil.compareScroll(new ArrayList<ScrollPicture>(), new ArrayList<ScrollPicture>()));

		// The %s is filled with a name so that only the picture address varies between the two
		// lists.
		String quick = "{'quicklink':[{'name':'手机','picurl':'http://img.example.cn/%s.png'}]}";
		assertTrue(CompareListUtil.compareQuickLink(json(quick, "q", QuickLinkList.class).getQuicklink(),
				json(quick, "q", QuickLinkList.class).getQuicklink()));
		assertFalse(CompareListUtil.compareQuickLink(json(quick, "q", QuickLinkList.class).getQuicklink(),
				json(quick, "r", QuickLinkList.class).getQuicklink()));
		String star = "{'starproductlist':[{'picurl':'http://img.example.cn/%s.png'}]}";
		assertTrue(CompareListUtil.compareStarProduct(json(star, "s", StarProductList.class).getStarproductlist(),
				json(star, "s", StarProductList.class).getStarproductlist()));
		assertFalse(CompareListUtil.compareStarProduct(json(star, "s", StarProductList.class).getStarproductlist(),
				json(star, "t", StarProductList.class).getStarproductlist()));
	}

	@Test
	public void floorsAreTheSameWithTheSameTitlesAndProductPictures() {
		String floors = "{'floorproductlist':[{'floortitle':'%s','productlist':[{'picurl':'http://img.example.cn/p1.png'},"
				+ "{'picurl':'http://img.example.cn/%s.png'}]}]}";
		// The same title and the same pictures compare as equal.
		assertTrue(CompareListUtil.compareProductList2(floor(floors, "电脑", "p2"), floor(floors, "电脑", "p2")));
		assertFalse(CompareListUtil.compareProductList2(floor(floors, "电脑", "p2"), floor(floors, "电脑", "p3")));
		// The same pictures under a different floor title compare as different.
		assertFalse(CompareListUtil.compareProductList2(floor(floors, "电脑", "p2"), floor(floors, "手机", "p2")));
	}

	/**
	 * Builds one object per name, with a comma before every object except the first, each carrying
	 * a picurl and a linkurl made from the name. For example, "a","b" gives two items with a.png
	 * and b.png.
	 */
	private static List<ScrollPicture> scroll(String... names) {
		StringBuilder items = new StringBuilder();
		for (String name : names) {
			items.append(items.length() == 0 ? "" : ",").append("{'picurl':'http://img.example.cn/").append(name)
					.append(".png','linkurl':'http://static.mall.example/").append(name).append(".html'}");
		}
		// The joined items fill the template's %s.
		return json("{'scrollpicture':[%s]}", items.toString(), ScrollPictureList.class).getScrollpicture();
	}

	private static List<FloorProductBeanList> floor(String format, String title, String picture) {
		// The template has two placeholders, filled with the title first and the picture second.
		return JsonUtil.json2Bean(String.format(format, title, picture).replace('\'', '"'), FloorProductList_.class)
				.getFloorproductlist();
	}

	private static <T> T json(String format, String value, Class<T> type) {
		// If the text does not parse, json2Bean gives null, and the caller's getter then throws a
		// NullPointerException.
		return JsonUtil.json2Bean(String.format(format, value).replace('\'', '"'), type);
	}
}
