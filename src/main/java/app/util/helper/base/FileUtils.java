package app.util.helper.base;

import lib.file.util.FileUtil;

/** Another name for lib.file.util.FileUtil, with the download root. */
public class FileUtils {

	/** The app's folder in external storage, which downloads go below; without a trailing slash. */
	public static String getDownloadRoot() {
		return FileUtil.getExternalStorageDir() + "/蓝黄收音机";
	}

	public static boolean exists(String path) {
		return FileUtil.exists(path);
	}

	public static void mkdirs(String path) {
		FileUtil.mkdirs(path);
	}
}
