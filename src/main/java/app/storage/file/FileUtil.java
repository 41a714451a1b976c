package app.storage.file;

/** Another name for lib.file.util.FileUtil. */
public class FileUtil {

	public static void deleteFile(String path) {
		lib.file.util.FileUtil.deleteFile(path);
	}
}
