/*
 * Sends requests built by RequestUtil through the shared MySingleton queue and checks that the
 * listener gets back the selectType the request was created with, on success and on error. Answers
 * are collected as strings in answers, and StartApp.loopUntil waits until the expected number has
 * arrived. The cookie test also searches the list returned by ContentServer.requests for the
 * Cookie header.
 */
package com.bratetra.daynight.common;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bratetra.daynight.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

	/**
	 * The body returned from this address is compared with the stub appversion.json on disk.
	 */
	private static final String VERSION = "http://static.mall.example/data/appversion.json";
	private final List<String> answers = new ArrayList<String>();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StartApp.host(app);
	}

	@Test
	public void answersComeBackWithTheirSelectType() throws Exception {
		// Both requests are in flight at once and may answer in either order, so the checks use
		// contains rather than positions.
		send(VERSION, 7, null);
		// This address is expected to fail, so its answer must come back through onError still
		// tagged with type 8.
		send("http://static.mall.example/data/none.json", 8, null);
		assertTrue(StartApp.loopUntil(() -> answers.size() == 2, 10000));

		String body = new String(Files.readAllBytes(Paths.get("stubs/content/static.mall.example/data/appversion.json")),
				StandardCharsets.UTF_8);
		assertTrue(answers.contains("ok 7 " + body));
		assertTrue(answers.contains("error 8"));
	}

	@Test
	public void cookieOverloadSendsTheCookieHeader() throws Exception {
		// The query string makes a distinct request line to search for.
		send(VERSION + "?c=1", 1, "JSESSIONID=abc; lenovocurrentlenovoid=u1");
		assertTrue(StartApp.loopUntil(() -> answers.size() == 1, 10000));
		assertTrue(ContentServer.requests().contains(
				"GET static.mall.example/data/appversion.json?c=1 Cookie: JSESSIONID=abc; lenovocurrentlenovoid=u1"));
		// Only the prefix is checked, because the body follows after "ok 1 ".
		assertEquals("ok 1", answers.get(0).substring(0, 4));
	}

	/**
	 * A null cookie picks the getData overload without a cookie, and anything else picks the
	 * cookie overload. The request is only queued here, and its callbacks run later.
	 */
	private void send(String url, int selectType, String cookie) {
		RequestUtil request = new RequestUtil(app, selectType);
		request.setMethod(Request.Method.GET);
		// Each answer is tagged with the type the callback receives, so a wrong type shows up in
		// the strings.
		RequestUtil.VolleyResponseListener listener = new RequestUtil.VolleyResponseListener() {
			@Override
			public void onResponse(String response, int type) {
				answers.add("ok " + type + " " + response);
			}

			@Override
			public void onError(VolleyError error, int type) {
				answers.add("error " + type);
			}
		};
		MySingleton.getInstance(app).getRequestQueue().add(cookie == null
				? request.getData(url, null, listener, false)
				: request.getData(url, null, cookie, listener, false));
	}
}
