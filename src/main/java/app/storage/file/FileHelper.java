package app.storage.file;

import android.content.Context;

/** The app's data folder. */
public class FileHelper {

	/** The app's own folder on external storage, without a trailing slash. */
	public static String getDataPath(Context context) {
		return context.getExternalFilesDir(null).getAbsolutePath();
	}
}
