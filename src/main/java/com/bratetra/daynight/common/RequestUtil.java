/*
 * Builds Volley StringRequests whose success and error callbacks pass back the selectType given to
 * the constructor, so one listener can tell several requests apart. The HTTP method defaults to
 * POST. setMethod must be called before getData, because the method is read when the request is
 * built. Requests are returned without being queued, so the caller adds them to a queue.
 */
package com.bratetra.daynight.common;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成Volley请求；构造时给的selectType随结果一起返回
 */
public class RequestUtil {

	private Context mContext;
	private int selectType;
	private int method = Request.Method.POST;

	public RequestUtil(Context context, int selectType) {
		this.mContext = context;
		this.selectType = selectType;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public StringRequest getData(String url, Map<String, String> params,
			VolleyResponseListener listener, boolean shouldCache) {
		// Same as the cookie overload, with no cookie.
		return getData(url, params, null, listener, shouldCache);
	}

	/**
	 * cookie不为空时作为请求头Cookie发送
	 */
	public StringRequest getData(String url, final Map<String, String> params, final String cookie,
			final VolleyResponseListener listener, boolean shouldCache) {
		StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				listener.onResponse(response, selectType);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onError(error, selectType);
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// With a cookie set, the returned map holds only the Cookie header and none of the
				// headers from super.
				if (cookie == null || cookie.length() == 0) {
					return super.getHeaders();
				}
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", cookie);
				return headers;
			}
		};
		// false makes Volley skip its response cache for this request.
		request.setShouldCache(shouldCache);
		return request;
	}

	public interface VolleyResponseListener {
		public void onResponse(String response, int selectType);

		public void onError(VolleyError error, int selectType);
	}
}
