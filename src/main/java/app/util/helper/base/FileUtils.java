package app.util.helper.base;

import lib.file.util.FileUtil;

/** The download root. */
public class FileUtils {

	/** The app's folder in external storage, which downloads go below; without a trailing slash. */
	public static String getDownloadRoot() {
		return FileUtil.getExternalStorageDir() + "/蓝黄收音机";
	}
}
