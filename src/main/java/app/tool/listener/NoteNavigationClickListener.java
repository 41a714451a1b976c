/*
 * Back arrow of NoteActivity, inheriting NavigationClickListener's onBackPressed call.
 */
package app.tool.listener;

import com.ralverel.tool.NoteActivity;

public class NoteNavigationClickListener extends NavigationClickListener {

    public NoteNavigationClickListener(NoteActivity activity) {
        super(activity);
    }
}
