/*
 * Sets up the shared Universal Image Loader with one placeholder and caching options, then loads
 * network images into ImageViews; InitImageLoader has to run before DisplayImage uses the loader.
 */
package com.bratetra.daynight.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bratetra.daynight.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载（Universal Image Loader）
 */
public class ImageUtil {

	public static void InitImageLoader(Context context) {
		// The loading, empty-URI and failure states all show the same placeholder; RGB_565 stores
		// two bytes per pixel instead of four, halving bitmap memory at the cost of transparency.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_img2)
				.showImageForEmptyUri(R.drawable.default_img2)
				.showImageOnFail(R.drawable.default_img2)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The application context is used, so the loader's configuration holds no activity.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.defaultDisplayImageOptions(options)
				.build();
		// 已初始化时ImageLoader忽略再次初始化
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 显示网络图片；地址为空时显示默认图
	 */
	public static void DisplayImage(String url, ImageView imageView) {
		// An empty URL skips the loader and sets the placeholder directly.
		if (url == null || url.length() == 0) {
			imageView.setImageResource(R.drawable.default_img2);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView);
		}
	}
}
