/*
 * Robolectric tests of the search screen: a keyword opens the results page in the web screen,
 * which loads the same address. A blank keyword starts nothing and only shows a toast.
 */
package com.bratetra.daynight.home.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.bratetra.daynight.R;
import com.bratetra.daynight.common.Global;
import com.bratetra.daynight.common.activity.CommonWebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Types the keyword and presses the search text, then returns the activity so callers can read
     * the intents and toasts it produced.
     */
    private static SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.id_search_text).performClick();
        return activity;
    }

    @Test
    public void keywordOpensTheResultPage() {
        Intent started = shadowOf(search("蓝色 手机")).getNextStartedActivity();
        assertEquals(CommonWebClientActivity.class.getName(), started.getComponent().getClassName());
        // The keyword is form-encoded as UTF-8, with the space as "+", and appended to
        // Global.URL_Search_Key.
        String url = Global.URL_Search_Key + "%E8%93%9D%E8%89%B2+%E6%89%8B%E6%9C%BA";
        assertEquals(url, started.getStringExtra("detailUrl"));
        // The web screen built from that intent must load the same address into its web view.
        CommonWebClientActivity page = Robolectric.buildActivity(CommonWebClientActivity.class, started).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.id_huodong_webview)).getLastLoadedUrl());
    }

    @Test
    public void emptyKeywordOnlyWarns() {
        // A keyword of one space counts as empty: nothing is started and the search_is_null toast
        // shows.
        SearchActivity activity = search(" ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_is_null), ShadowToast.getTextOfLatestToast());
    }
}
