/*
 * Each click flips boolean preference "3" (default true), shows or hides the arrow to match, and
 * animates the icon's rotation between 90 and 0 degrees.
 */
package app.tool.main.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final SectionHolder holder;

    @Override
    public final void onClick(View view) {
        SectionHolder holder = this.holder;
        if (holder.prefs.getBoolean("3", true)) {
            // Each branch rotates the icon over 400 ms.
            holder.arrow.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(holder.icon, "rotation", new float[]{90.0F, 0.0F}).setDuration(400L).start();
            // apply updates the in-memory value at once, so a quick second click already reads the
            // flipped state.
            holder.prefs.edit().putBoolean("3", false).apply();
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(holder.icon, "rotation", new float[]{0.0F, 90.0F}).setDuration(400L).start();
            holder.prefs.edit().putBoolean("3", true).apply();
        }
    }

    public ToggleClickListener(SectionHolder holder) {
        this.holder = holder;
    }
}
