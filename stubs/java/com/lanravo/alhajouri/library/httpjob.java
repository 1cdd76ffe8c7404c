// Stand-in for the HttpJob B4X library class: downloads a URL on a thread with the shared client into
// a temporary file and raises JobDone(Job) on its target; the request starts after the current code.
package com.lanravo.alhajouri.library;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class httpjob extends B4AClass.ImplB4AClass {
	public boolean _success;
	private Object target;
	private _httprequest request;
	private java.io.File file;

	public static class _httprequest {
		String url;
		int timeout = 30000;

		public void setTimeout(int milliseconds) {
			timeout = milliseconds;
		}
	}

	public String _initialize(BA ba, String name, Object target) {
		this.ba = new BA(ba, this, null, getClass().getName());
		this.target = target;
		return "";
	}

	public _httprequest _getrequest() {
		return request;
	}

	public void _download(String url) {
		request = new _httprequest();
		request.url = url;
		file = new java.io.File(BA.applicationContext.getCacheDir(), "httpjob" + System.identityHashCode(this));
		BA.post(new Runnable() {
			public void run() {
				new Thread(new Runnable() {
					public void run() {
						fetch();
					}
				}).start();
			}
		}, 0);
	}

	private void fetch() {
		boolean success = false;
		try (Response r = httputils2service._hc.newBuilder().callTimeout(request.timeout, TimeUnit.MILLISECONDS).build()
				.newCall(new Request.Builder().url(request.url).build()).execute()) {
			success = r.isSuccessful();
			if (success) {
				try (OutputStream out = new FileOutputStream(file)) {
					File.Copy2(r.body().byteStream(), out);
				}
			}
		} catch (Exception e) {
			// No error message is kept on failure, unlike the library job, which fills
			// ErrorMessage.
			success = false;
		}
		final boolean ok = success;
		BA.post(new Runnable() {
			public void run() {
				_success = ok;
				Common.CallSubNew(ba, target, "jobdone", httpjob.this);
			}
		}, 0);
	}

	public File.InputStreamWrapper _getinputstream() throws FileNotFoundException {
		InputStream in = new FileInputStream(file);
		return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), in);
	}

	public void _release() {
		if (file != null)
			file.delete();
	}
}
