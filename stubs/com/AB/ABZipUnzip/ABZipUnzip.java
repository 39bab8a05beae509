// Stand-in for the ABZipUnzip library (outside code that can't be had here), handing on to
// java.util.zip.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ABZipUnzip {
	/** Extracts every entry of the zip file under the folder, which is made when missing. */
	public boolean ABUnzip(String zipFile, String toFolder) throws IOException {
		File target = new File(toFolder);
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
				File f = new File(target, e.getName());
				if (e.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(f);
				try {
					for (int n; (n = zin.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				} finally {
					out.close();
				}
			}
		} finally {
			zin.close();
		}
		return true;
	}
}
