/*
 * Static helpers for the map feedback flow: scaling a drawn Path, checking reachability by a
 * host-name lookup, and writing a Bitmap to a file in a feedback folder under the app's external
 * files directory. The methods share no state.
 */
package net.ixdavel.pellatia.feedback.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

public class MapFeedbackUtils {

	public static final String PELLATIA_FEEDBACK_FOLDER = "/Pellatia/feedback/";

	public static Path getScaledPath(Path path, float scaleX, float scaleY) {
		Path scaledPath = new Path();
		Matrix matrix = new Matrix();
		// The scale pivots on the origin, so a point at (10, 20) with scaleX 2 and scaleY 0.5 ends
		// up at (20, 10). The input path is left as it was, and the result is written into a new
		// Path.
		matrix.setScale(scaleX, scaleY, 0, 0);
		path.transform(matrix, scaledPath);
		return scaledPath;
	}

	public static boolean isInternetAvailable() {
		try {
			// The result is true once the fixed host name resolves. Any lookup failure, such as
			// having no network, goes to the catch and returns false.
			InetAddress ipAddr = InetAddress.getByName("www.google.com");
			return !ipAddr.equals("");
		} catch (Exception e) {
			return false;
		}
	}

	public static String saveBitmapToLocation(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat, int quality)
			throws Exception {
		final String path = context.getExternalFilesDir(null) + PELLATIA_FEEDBACK_FOLDER;
		final File directory = new File(path);
		directory.mkdirs();
		final File file = new File(directory, fileName);
		// If the file already exists, createNewFile leaves it alone and the FileOutputStream then
		// truncates it, so an earlier image with the same name is overwritten.
		file.createNewFile();
		final FileOutputStream fos = new FileOutputStream(file);
		try {
			bitmap.compress(compressFormat, quality, fos);
			fos.flush();
		} finally {
			// close runs in finally, so the stream is released even when compress or flush throws.
			// That exception still reaches the caller.
			fos.close();
		}
		return file.getAbsoluteFile().toString();
	}

}
