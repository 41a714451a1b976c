/*
 * Toolbar button of the note editor: each tap calls setUnderline on Note1Activity's editor.
 */
package app.tool.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public class UnderlineClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public UnderlineClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.setUnderline();
    }
}
