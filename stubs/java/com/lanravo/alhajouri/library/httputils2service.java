// Stand-in for the HttpUtils2 service: holds the one HTTP client (OkHttp) that the jobs use. With the
// system property "library.web" set to a base URL, each request goes to <base>/<host>/<path> instead
// (the local web stand-in); without it, requests go to their own hosts.
package com.lanravo.alhajouri.library;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class httputils2service {
	public static OkHttpClient _hc;

	public static String _process_globals() {
		_hc = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
			public Response intercept(Chain chain) throws IOException {
				Request r = chain.request();
				String base = System.getProperty("library.web");
				if (base != null) {
					HttpUrl u = r.url();
					String query = u.encodedQuery() == null ? "" : "?" + u.encodedQuery();
					r = r.newBuilder().url(base + "/" + u.host() + u.encodedPath() + query).build();
				}
				return chain.proceed(r);
			}
		}).build();
		return "";
	}
}
