package app.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.common.util.FileUtil;

public class ImageUtils {

	public static String getPath(Context context, Uri uri) {
		return lib.file.util.FileUtil.convertUriToFilePath(context, uri);
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		return FileUtil.decodeBitmap(path, reqWidth, reqHeight);
	}
}
