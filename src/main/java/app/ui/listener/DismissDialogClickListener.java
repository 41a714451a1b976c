/*
 * Closes the dialog it was built with whenever the attached view is clicked; it holds no other
 * state.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public DismissDialogClickListener(final AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    dialog.dismiss();
  }
}
