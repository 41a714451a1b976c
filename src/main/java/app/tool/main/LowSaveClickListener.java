/*
 * Saves the picture shown in the activity's image view as a PNG, but only once a generate step has
 * set the activity's unsaved flag. On success it records the path, clears the flag so a second tap
 * asks for a new picture first, has the media scanner index the file and shows a green top banner;
 * a null path gives a failure toast instead.
 */
package app.tool.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.LowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.alert.core.TopBanner;
import app.search.dialog.save.ImageSaver;

public class LowSaveClickListener implements View.OnClickListener {

	private final LowActivity activity;

	public LowSaveClickListener(LowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.unsaved) {
			Toast.makeText(activity, "请先生成图片", Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap picture = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
		// The name carries only the time of day, e.g. a save at 14:05:09 writes
		// Image-14-05-09.png.
		String path = ImageSaver.saveBitmap(picture, "/蓝黄收音机/LowPoly图片生成/",
				"Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
		if (path == null) {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.imagePath = path;
		activity.unsaved = false;
		MediaScannerConnection.scanFile(activity, new String[] {path}, null, null);
		TopBanner.create(activity).setTitle("保存成功").setText("已保存到：" + path).setBackgroundColor(0xFF4CAF50).show();
	}
}
