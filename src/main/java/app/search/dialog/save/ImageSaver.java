package app.search.dialog.save;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lib.file.util.FileUtil;

public class ImageSaver {

	public static ProgressDialog progressDialog;

	public static void showProgress(Activity activity) {
		progressDialog = ProgressDialog.show(activity, null, "正在保存…", true, false);
	}

	/** Writes the bitmap as PNG under external storage + dir; the file's path, or null when none was written. */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		File file = new File(FileUtil.getExternalStorageDir() + dir, name);
		FileUtil.mkdirs(file.getParent());
		try (OutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
