package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class AlphaPixelWriter implements PixelWriter {
    public final Bitmap source;
    public final int[] pixels;
    public final int width;

    @Override
    public final void writePixel(int x, int y, int alpha, int red, int green, int blue) {
        // x and y must lie inside source, or getPixel throws; pixels is indexed row-major by
        // width.
        // The alpha comes from the source bitmap, not from the given value.
        pixels[y * width + x] = Color.argb(Color.alpha(source.getPixel(x, y)), red, green,
                blue);
    }

    public AlphaPixelWriter(Bitmap source, int[] pixels, int width) {
        this.source = source;
        this.pixels = pixels;
        this.width = width;
    }
}
