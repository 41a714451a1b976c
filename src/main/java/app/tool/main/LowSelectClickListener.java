/*
 * Launches the activity's stored pick intent with request code 101, so the picked image comes back
 * through the activity's result callback.
 */
package app.tool.main;

import android.view.View;

import com.ralverel.tool.LowActivity;

public class LowSelectClickListener implements View.OnClickListener {

	private final LowActivity activity;

	public LowSelectClickListener(LowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(activity.pickIntent, 101);
	}
}
