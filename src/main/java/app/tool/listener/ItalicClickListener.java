/*
 * Toolbar button of the note editor: each tap calls setItalic on Note1Activity's editor.
 */
package app.tool.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

public class ItalicClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public ItalicClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.setItalic();
    }
}
