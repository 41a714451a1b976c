/*
 * Closes the given search dialog whenever the view it is attached to is clicked, and does nothing
 * else.
 */
package app.search.dialog;

import android.view.View;

import app.view.base.base.dialog.SearchDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final SearchDialog dialog;

    public CancelClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
