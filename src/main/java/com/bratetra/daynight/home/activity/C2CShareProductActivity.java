/*
 * Lets the user pick one share text from ShareContentManager and shares the product from the
 * "bean" extra with that text, the product name, its share URL and its picture URL.
 */
package com.bratetra.daynight.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.ShareSDKUtil;
import com.bratetra.daynight.home.bean.C2CListBean;
import com.bratetra.daynight.home.manager.ShareContentManager;

import java.util.List;

/**
 * 选择一条分享内容，与商品的链接和图片一起分享
 */
public class C2CShareProductActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// The extra must hold a C2CListBean, which is Serializable so it can travel inside the
		// Intent.
		final C2CListBean bean = (C2CListBean) getIntent().getSerializableExtra("bean");
		((TextView) findViewById(R.id.c2c_share_title)).setText("选择分享内容");
		findViewById(R.id.id_share_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter shows this list as is, and the click handler indexes the same list, so a
		// clicked position maps straight to the chosen text.
		final List<String> contents = ShareContentManager.getInstance().getSharecontent();
		ListView listView = (ListView) findViewById(R.id.id_list_share);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_share_item, R.id.id_share_content, contents));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShareSDKUtil.showShareURL(C2CShareProductActivity.this, bean.getProductName(), bean.getShareURL(),
						bean.getPicURL(), contents.get(position));
			}
		});
	}
}
