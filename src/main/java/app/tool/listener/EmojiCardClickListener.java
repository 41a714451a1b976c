/*
 * When a meme is tapped, downloads its image on a new thread and stores the temporary file's path
 * in activity.tempFilePath. It then copies that file into a meme folder on external storage, under
 * the last segment of the meme's path. A red or green banner reports the outcome.
 */
package app.tool.listener;

import android.view.View;
import android.widget.ImageView;

import app.alert.core.TopBanner;
import lib.file.util.FileUtil;

import com.ralverel.tool.BqbActivity;

import java.io.File;

/** A meme of BqbActivity: downloads it off the main thread and saves a copy under 蓝黄收音机/表情包/. */
public class EmojiCardClickListener implements View.OnClickListener {

	private final BqbActivity.EmojiAdapter adapter;
	private final ImageView image;
	private final int position;

	public EmojiCardClickListener(BqbActivity.EmojiAdapter adapter, ImageView image, int position) {
		this.adapter = adapter;
		this.image = image;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The image's context is cast straight to BqbActivity, so the card must be shown by that
		// activity.
		final BqbActivity activity = (BqbActivity) image.getContext();
		final String path = String.valueOf(adapter.items.get(position).get("path"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.tempFilePath = BqbActivity.downloadImage(activity, "https://image.dbbqb.com/" + path);
				if (activity.tempFilePath == null) {
					TopBanner.create(activity).setTitle("保存失败").setText("表情包下载失败").setBackgroundColor(0xFFF44336).show();
					return;
				}
				String folder = FileUtil.getExternalStorageDir() + "/蓝黄收音机/表情包/";
				FileUtil.mkdirs(folder);
				// The file name is the path's last segment; "a/b/c.gif" gives "c.gif".
				activity.copyFile(activity.tempFilePath, folder + new File(path).getName());
				TopBanner.create(activity).setTitle("保存成功").setText("已保存到 " + folder + new File(path).getName())
						.setBackgroundColor(0xFF4CAF50).show();
			}
		}).start();
	}
}
