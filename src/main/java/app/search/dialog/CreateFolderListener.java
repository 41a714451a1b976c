/*
 * Checks that a file name has been typed, then downloads the given URL into a folder under the
 * download root, creating that folder first if needed. The click sets up a DownloadTask with
 * completion, error and progress handlers. DownloadProgressCallback updates the same button and
 * progress bar, and a DownloadFinishAction built from the bar, dialog, context, folder and input
 * is passed to start.
 */
package app.search.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.download.request.DownloadRequest;
import app.download.request.DownloadTask;
import app.util.helper.base.FileUtils;
import app.view.base.base.dialog.SearchDialog;
import lib.file.util.FileUtil;

public final class CreateFolderListener implements View.OnClickListener {
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final Button confirmButton;
    public final ProgressBar progressBar;
    public final String folderName;
    public final String url;
    public final SearchDialog dialog;
    public final Context context;

    public CreateFolderListener(TextInputEditText nameInput, TextInputLayout nameLayout,
                                Button confirmButton, ProgressBar progressBar, String folderName,
                                String url, SearchDialog dialog, Context context) {
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.folderName = folderName;
        this.url = url;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        TextInputEditText input = nameInput;
        TextInputLayout layout = nameLayout;
        Button button = confirmButton;
        ProgressBar bar = progressBar;
        String folder = folderName;

        // An empty name only shows an error on the layout and starts no download.
        if (TextUtils.isEmpty(input.getText())) {
            layout.setError("请输入文件名称");
            layout.setErrorEnabled(true);
        } else {
            // The button text and the visible bar show that work is under way until the progress
            // callback replaces the text with a percentage.
            button.setText("请稍等");
            bar.setVisibility(View.VISIBLE);

            // The folder name is appended to the root with no separator added, and the same
            // concatenation is used for the existence check, for creating the folder and for the
            // request path.
            if (!FileUtil.exists(FileUtils.getDownloadRoot().concat(folder))) {
                FileUtil.mkdirs(FileUtils.getDownloadRoot().concat(folder));
            }

            String path = FileUtils.getDownloadRoot().concat(folder);
            // String.valueOf turns the non-empty Editable text into the file name passed to the
            // request.
            String name = String.valueOf(input.getText());

            DownloadRequest request = new DownloadRequest(url, path, name);
            DownloadTask task = new DownloadTask(request);
            task.completeListener = new DownloadCompleteHandler();
            task.errorListener = new DownloadErrorHandler();
            task.progressCallback = new DownloadProgressCallback(button, bar);
            task.start(new DownloadFinishAction(bar, dialog, context, folder, input));
        }
    }
}
