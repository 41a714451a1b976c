package app.storage.file;

import android.content.Context;

import lib.file.util.FileUtil;

/** Another name of the file helper lib.file.util.FileUtil, plus the app's data folder. */
public class FileHelper {

	/** The app's own folder on external storage, without a trailing slash. */
	public static String getDataPath(Context context) {
		return context.getExternalFilesDir(null).getAbsolutePath();
	}

	public static void writeFile(String path, String content) {
		FileUtil.writeFile(path, content);
	}
}
