/*
 * Dismisses the given search dialog on click, in the same way as CancelClickListener but as a
 * separate listener type.
 */
package app.search.dialog;

import android.view.View;

import app.view.base.base.dialog.SearchDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final SearchDialog dialog;

    public DismissClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
