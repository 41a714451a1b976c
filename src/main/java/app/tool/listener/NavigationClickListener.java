/*
 * Base of the per-screen back-arrow listeners: a tap calls the held activity's onBackPressed, the
 * method the system back key also triggers.
 */
package app.tool.listener;

import android.app.Activity;
import android.view.View;

/** The toolbar's arrow: leaves the screen. */
public class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
