/*
 * Runnable that changes a view's height by a delta minus an offset and adds the same amount to its
 * top padding, so content keeps its position below the added space.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightAdjuster implements Runnable {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;
    public final int heightDelta;
    public final Integer baseOffset;

    public ViewHeightAdjuster(ViewGroup.LayoutParams layoutParams, View view, int heightDelta, Integer baseOffset) {
        this.layoutParams = layoutParams;
        this.view = view;
        this.heightDelta = heightDelta;
        this.baseOffset = baseOffset;
    }

    @Override
    public void run() {
        // Reads the laid-out height, so it must run after layout: height 100, delta 30, offset 10
        // gives 120, with top padding growing by 20. A null baseOffset throws on unboxing.
        layoutParams.height = view.getHeight() + heightDelta - baseOffset;
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop() + heightDelta - baseOffset,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
        // Setting the params again applies the new height and requests a layout pass.
        view.setLayoutParams(layoutParams);
    }
}
