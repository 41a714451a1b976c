/*
 * Shows the shared loading dialog and keeps it in progressDialog. Also writes a bitmap as a PNG
 * file under external storage, creating its folder first.
 */
package app.search.dialog.save;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.tool.main.util.SiteHelper;
import lib.file.util.FileUtil;

public class ImageSaver {

	public static AlertDialog progressDialog;

	public static void showProgress(Activity activity) {
		SiteHelper.showLoading(activity);
		// Kept so a caller can dismiss this dialog later, even after SiteHelper shows another one.
		progressDialog = SiteHelper.dialog;
	}

	/** Writes the bitmap as PNG under external storage + dir; the file's path, or null when none was written. */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		File file = new File(FileUtil.getExternalStorageDir() + dir, name);
		FileUtil.mkdirs(file.getParent());
		try (OutputStream out = new FileOutputStream(file)) {
			// try-with-resources closes the stream; a compress that returns false also yields
			// null.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
