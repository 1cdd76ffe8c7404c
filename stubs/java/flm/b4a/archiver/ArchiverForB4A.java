// Stand-in for the Archiver library: unzips on a thread and raises <event>_UnZipDone(success, count).
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiverForB4A {
	public void AsyncUnZip(final BA ba, final String dir, final String zipFile, final String targetDir, final String eventName) {
		new Thread(new Runnable() {
			public void run() {
				int count = 0;
				boolean success = true;
				try (ZipInputStream zin = new ZipInputStream(new FileInputStream(new java.io.File(dir, zipFile)))) {
					for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
						java.io.File target = new java.io.File(targetDir, e.getName());
						if (e.isDirectory()) {
							target.mkdirs();
							continue;
						}
						target.getParentFile().mkdirs();
						try (OutputStream out = new FileOutputStream(target)) {
							byte[] buf = new byte[8192];
							for (int n; (n = zin.read(buf)) > 0; )
								out.write(buf, 0, n);
						}
						count++;
					}
				} catch (IOException e) {
					success = false;
				}
				ba.raiseEventFromDifferentThread(this, eventName + "_unzipdone", success, count);
			}
		}).start();
	}
}
