/*
 * Handles one key press that extends the relation chain: it saves an undo snapshot, appends a
 * suffix to the shown text, switches which keys are usable, feeds the calculator and refreshes the
 * result.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class AppendBrotherClickListener implements View.OnClickListener{
    public final QinActivity activity;

    public AppendBrotherClickListener(QinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only extend the relation chain while it is shorter than 22 characters
        if (activity.relation.length()<22){
            // The snapshot is taken before the calculator changes, so undo returns to the state
            // before this press.
            activity.history.push(new QinActivity.Snapshot(activity.calculator));
            activity.relation.append("的弟弟");
            QinActivity.showRelation(activity);
            QinActivity.disableKey(activity,activity.firstKey);
            QinActivity.enableKey(activity,activity.secondKey);
            QinActivity.enableKey(activity,activity.thirdKey);
            QinActivity.disableKey(activity,activity.fourthKey);
            activity.undoButton.setEnabled(true);
            activity.calculator.appendRelation("lb");
            activity.refreshResult();
        }
    }
}
