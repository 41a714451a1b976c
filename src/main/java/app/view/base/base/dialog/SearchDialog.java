/*
 * Builds the file-name dialog from the dialog_download layout and hands its parts to separate
 * listeners: the confirm button's listener gets the text field, its input layout, the button
 * itself, the progress bar, folder, url, this dialog and the context, while cancel and close get
 * only the dialog.
 */
package app.view.base.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.search.dialog.CancelClickListener;
import app.search.dialog.CreateFolderListener;
import app.search.dialog.DismissClickListener;

import com.dravinor.cyc.R;

/** Asks for a file name, then downloads url into folder (below the download root, starting with "/") under it. */
public class SearchDialog extends AlertDialog {

	public SearchDialog(Context context, String folder, String url) {
		super(context);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download, null);
		setTitle("文件名称");
		setView(view);
		Button confirm = view.findViewById(R.id.confirm);
		confirm.setOnClickListener(new CreateFolderListener(view.findViewById(R.id.editText), view.findViewById(R.id.textInputLayout),
				confirm, view.findViewById(R.id.progressBar), folder, url, this, context));
		view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		view.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this));
	}
}
