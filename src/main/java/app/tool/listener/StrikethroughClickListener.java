/*
 * Toolbar button of the note editor: each tap calls setStrikeThrough on Note1Activity's editor.
 */
package app.tool.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public class StrikethroughClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public StrikethroughClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.setStrikeThrough();
    }
}
