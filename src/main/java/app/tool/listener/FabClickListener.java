/*
 * Floating button of NoteActivity: each tap starts Note1Activity through an explicit intent that
 * carries no extras.
 */
package app.tool.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Note1Activity;
import com.ralverel.tool.NoteActivity;

/** Opens the editor for a new note. */
public class FabClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public FabClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Note1Activity.class));
    }
}
