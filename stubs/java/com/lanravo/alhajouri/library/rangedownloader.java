// Stand-in for the RangeDownloader B4X library class: downloads a URL into a file on a thread with
// the shared client, keeping a tracker's lengths up to date; Download completes with the success.
package com.lanravo.alhajouri.library;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class rangedownloader extends B4AClass.ImplB4AClass {
	public static class _rangedownloadtracker {
		public boolean Completed;
		public long CurrentLength, TotalLength;
	}

	public String _initialize(BA ba) {
		this.ba = new BA(ba, this, null, getClass().getName());
		return "";
	}

	public _rangedownloadtracker _createtracker() {
		return new _rangedownloadtracker();
	}

	public Common.ResumableSubWrapper _download(final String dir, final String fileName, final String url, final _rangedownloadtracker tracker) {
		tracker.CurrentLength = 0;
		final BA.ResumableSub rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				java.io.File f = new java.io.File(dir, fileName);
				// One plain request fetches the whole file from its start, so nothing resumes,
				// unlike the library class, which downloads in ranges over several connections and
				// can continue a partial file.
				try (Response r = httputils2service._hc.newCall(new Request.Builder().url(url).build()).execute()) {
					if (r.isSuccessful()) {
						tracker.TotalLength = r.body().contentLength();
						try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(f)) {
							byte[] buf = new byte[8192];
							for (int n; (n = in.read(buf)) > 0; ) {
								out.write(buf, 0, n);
								tracker.CurrentLength += n;
							}
						}
						success = true;
					}
				} catch (Exception e) {
					success = false;
				}
				if (!success)
					f.delete();
				final boolean ok = success;
				BA.post(new Runnable() {
					public void run() {
						tracker.Completed = true;
						Common.ReturnFromResumableSub(rs, ok);
					}
				}, 0);
			}
		}).start();
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}
}
