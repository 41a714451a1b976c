/*
 * Reports download progress by writing a percentage into the button text and onto a determinate
 * progress bar.
 */
package app.search.dialog;

import android.widget.Button;
import android.widget.ProgressBar;

import app.download.DownloadCallback;
import app.download.DownloadProgress;

public class DownloadProgressCallback implements DownloadCallback {
    public final Button button;
    public final ProgressBar progressBar;

    public DownloadProgressCallback(Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        // The multiplication is done in long arithmetic to avoid int overflow before the integer
        // division; for example, 512 of 2048 bytes gives 25.
        long percent = progress.downloaded * 100L / progress.total;
        button.setText(new StringBuilder("下载中-").append(String.valueOf(percent)).append("％").toString());
        // The bar leaves indeterminate mode once real percentages arrive.
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) percent);
    }
}
