/*
 * Deletes the empty folders under the download root and then dismisses the dialog held statically
 * by EmptyFolderHelper. It then shows a green message with the value of EmptyFolderHelper.count,
 * which is read after the clear call.
 */
package app.search.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import app.message.base.MessageDialog;
import app.util.helper.base.FileUtils;

public final class ClearEmptyFoldersTask implements Runnable {
    public final Context context;

    public ClearEmptyFoldersTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        EmptyFolderHelper.clearEmptyFolders(context, FileUtils.getDownloadRoot() + "/");
        EmptyFolderHelper.dialog.dismiss();
        // The stored context must be an Activity, or this cast throws ClassCastException.
        MessageDialog messageDialog = MessageDialog.create((Activity) context);
        messageDialog.setTitle("清理成功");
        messageDialog.setMessage("共清理" + EmptyFolderHelper.count + "个空文件夹");
        messageDialog.setColor(Color.parseColor("#4CAF50"));
        messageDialog.show();
    }
}
