/*
 * Runs ImageAdapterUtil on a 360x640dp xxhdpi screen, which is 1080x1920 pixels, so sizes and
 * image widths designed for 720x1280 grow by a factor of 1.5.
 */
package com.bratetra.daynight.common;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImageAdapterUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sizesScaleFrom720x1280ToTheScreen() {
		// 1080 x 1920 pixels
		assertEquals(240, ImageAdapterUtil.adapteWidth(context, ImageAdapterUtil.Home_Star_Px));
		// Height uses 1920/1280, which is the same 1.5 factor as width.
		assertEquals(450, ImageAdapterUtil.adapteHeight(context, ImageAdapterUtil.Home_Floor_Big_Px));
	}

	@Test
	public void urlGetsTheScaledWidthAfterCn() {
		// A design width of 90 becomes 90 × 1.5 = 135 and is inserted as a path segment right
		// after ".cn".
		assertEquals("http://img.example.cn/135/home/quick1.png",
				ImageAdapterUtil.UrlAdapter(context, "http://img.example.cn/home/quick1.png", 90));
		// an address without ".cn" is returned as it is
		assertEquals("http://img.example.com/home/quick1.png",
				ImageAdapterUtil.UrlAdapter(context, "http://img.example.com/home/quick1.png", 90));
		// Null and empty addresses both give null rather than a string.
		assertNull(ImageAdapterUtil.UrlAdapter(context, null, 90));
		assertNull(ImageAdapterUtil.UrlAdapter(context, "", 90));
	}
}
