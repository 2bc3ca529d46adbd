/*
 * Reads a keyword and opens the search results page for it in CommonWebClientActivity, or closes
 * on the back button.
 */
package com.bratetra.daynight.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索：输入关键字后打开搜索结果页
 */
public class SearchActivity extends Activity implements View.OnClickListener
{

	private EditText mKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mKeyword = (EditText) findViewById(R.id.et_search);
		findViewById(R.id.id_search_text).setOnClickListener(this);
		findViewById(R.id.id_search_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.id_search_text:
			// The input is trimmed, so text made only of spaces counts as empty.
			search(mKeyword.getText().toString().trim());
			break;
		case R.id.id_search_back:
			finish();
			break;
		default:
			break;
		}
	}

	// 关键字为空时提示，否则打开搜索结果页
	private void search(String keyword)
	{
		if (keyword.length() == 0)
		{
			Toast.makeText(this, R.string.search_is_null, Toast.LENGTH_SHORT).show();
			return;
		}
		try
		{
			Intent intent = new Intent(this, CommonWebClientActivity.class);
			// The keyword is URL-encoded as UTF-8 and appended to the search URL; for example, "a
			// b" becomes "a+b".
			intent.putExtra("detailUrl", Global.URL_Search_Key + URLEncoder.encode(keyword, "UTF-8"));
			startActivity(intent);
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}
}
