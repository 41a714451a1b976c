/*
 * Stand-in for AnderWeb's DiscreteSeekBar (no registry serves it): a plain seek bar with a lowest
 * value, set from the layout's dsb_min, dsb_max and dsb_value. The listener's two one-argument
 * methods (start and stop of a touch) keep the names the app's code gives them.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

	public interface OnProgressChangeListener {
		void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

		void onStartTrackingTouch(DiscreteSeekBar seekBar);

		void onStopTrackingTouch(DiscreteSeekBar seekBar);
	}

	private int min;
	private OnProgressChangeListener listener;

	public DiscreteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		int max = 100, value = 0;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String name = attrs.getAttributeName(i);
			if ("dsb_min".equals(name)) {
				min = attrs.getAttributeIntValue(i, 0);
			} else if ("dsb_max".equals(name)) {
				max = attrs.getAttributeIntValue(i, max);
			} else if ("dsb_value".equals(name)) {
				value = attrs.getAttributeIntValue(i, 0);
			}
		}
		setMax(max);
		setProgress(Math.max(min, value));
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (progress < min) {
					setProgress(min);
				} else if (listener != null) {
					listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onStartTrackingTouch(DiscreteSeekBar.this);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onStopTrackingTouch(DiscreteSeekBar.this);
				}
			}
		});
	}

	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.listener = listener;
	}
}
