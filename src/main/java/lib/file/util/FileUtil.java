package lib.file.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's file helper. Failures are swallowed, as the callers expect.
 */
public class FileUtil {

	/** The external storage root, without a trailing slash. */
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	public static void mkdirs(String path) {
		new File(path).mkdirs();
	}

	/** Writes the text as UTF-8, creating the parent folders. */
	public static void writeFile(String path, String content) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads a text file as UTF-8; empty when it cannot be read. */
	public static String readFile(String path) {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readFully(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(data, StandardCharsets.UTF_8);
	}

	/** Deletes a file, or a folder with all it holds. */
	public static void deleteFile(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child.getPath());
			}
		}
		file.delete();
	}

	/** Copies a file, creating the target's folders. */
	public static void copyFile(String sourcePath, String destPath) {
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The file-system path behind a file, document or media Uri; null when it has none. */
	public static String convertUriToFilePath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority) && parts.length == 2) {
				return getExternalStorageDir() + "/" + parts[1];
			}
			if ("com.android.providers.media.documents".equals(authority) && parts.length == 2) {
				Uri base = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						: "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				return dataColumn(context, ContentUris.withAppendedId(base, Long.parseLong(parts[1])));
			}
		}
		return dataColumn(context, uri);
	}

	private static String dataColumn(Context context, Uri uri) {
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return null;
	}
}
