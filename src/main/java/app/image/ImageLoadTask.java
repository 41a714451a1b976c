package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import lib.core.internal.functions.ValueConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the centred square of the bitmap into 3 × 3 tiles, row by row, off the main thread, and
 * hands the tiles to ImageLoadSuccessConsumer, or the failure to ImageLoadErrorConsumer, on the
 * main thread.
 */
public class ImageLoadTask {

	/** The screen waiting for the tiles; the consumers do its work. */
	public interface Callback {
	}

	public Bitmap bitmap;
	public Callback listener;

	public ImageLoadTask(Bitmap bitmap, Callback listener) {
		this.bitmap = bitmap;
		this.listener = listener;
	}

	public void start() {
		final Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result;
				ValueConsumer consumer;
				try {
					int side = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 3;
					int left = (bitmap.getWidth() - side * 3) / 2;
					int top = (bitmap.getHeight() - side * 3) / 2;
					List<Bitmap> tiles = new ArrayList<>();
					for (int i = 0; i < 9; i++) {
						tiles.add(Bitmap.createBitmap(bitmap, left + i % 3 * side, top + i / 3 * side, side, side));
					}
					result = tiles;
					consumer = new ImageLoadSuccessConsumer(ImageLoadTask.this);
				} catch (Throwable e) {
					result = e;
					consumer = new ImageLoadErrorConsumer(ImageLoadTask.this);
				}
				final Object value = result;
				final ValueConsumer target = consumer;
				mainThread.post(new Runnable() {
					@Override
					public void run() {
						target.accept(value);
					}
				});
			}
		}).start();
	}
}
