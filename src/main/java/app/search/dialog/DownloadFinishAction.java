/*
 * Receives the end of a download started from a SearchDialog. On success it hides the progress
 * bar, closes the dialog and shows a green banner with the saved path. On failure it shows a red
 * banner with the exception and leaves the dialog and bar as they are.
 */
package app.search.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;

import app.alert.core.TopBanner;
import app.download.OnDownloadListener;
import app.util.helper.base.FileUtils;
import app.view.base.base.dialog.SearchDialog;

/** The end of a SearchDialog download: closes the dialog and says where the file is, or that it failed. */
public class DownloadFinishAction implements OnDownloadListener {

	private final ProgressBar bar;
	private final SearchDialog dialog;
	private final Context context;
	private final String folder;
	private final TextInputEditText nameInput;

	public DownloadFinishAction(ProgressBar bar, SearchDialog dialog, Context context, String folder, TextInputEditText nameInput) {
		this.bar = bar;
		this.dialog = dialog;
		this.context = context;
		this.folder = folder;
		this.nameInput = nameInput;
	}

	@Override
	public void onDownloadComplete() {
		bar.setVisibility(View.GONE);
		dialog.dismiss();
		// The path is rebuilt from the download root, the folder and the name typed in the dialog;
		// folder "music" and name "a.mp3" give root + "music/a.mp3".
		banner("下载成功", "已保存到：" + FileUtils.getDownloadRoot() + folder + "/" + nameInput.getText(), 0xFF4CAF50);
	}

	@Override
	public void onError(Exception error) {
		// String.valueOf gives the exception's class and message, or "null" for a null error.
		banner("下载失败", String.valueOf(error), 0xFFF44336);
	}

	private void banner(String title, String text, int color) {
		TopBanner.create((Activity) context).setTitle(title).setText(text).setBackgroundColor(color).show();
	}
}
