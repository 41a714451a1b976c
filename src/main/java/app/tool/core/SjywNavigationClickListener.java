/*
 * Back arrow of SjywActivity, reusing NavigationClickListener with the constructor narrowed to
 * that activity.
 */
package app.tool.core;

import app.tool.listener.NavigationClickListener;

import com.ralverel.tool.SjywActivity;

public class SjywNavigationClickListener extends NavigationClickListener {

    public SjywNavigationClickListener(SjywActivity activity) {
        super(activity);
    }
}
