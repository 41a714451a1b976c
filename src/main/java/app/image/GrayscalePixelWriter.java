/*
 * Writes each pixel as gray into a row-major int array, keeping the alpha it is given.
 */
package app.image;

import android.graphics.Color;

public final class GrayscalePixelWriter implements PixelWriter {
    public final int[] pixels;
    public final int width;

    @Override
    public final void writePixel(int x, int y, int alpha, int red, int green, int blue) {
        // This is a truncated average, so red 10, green 20 and blue 31 give 61 / 3 = 20.
        int gray = (red + green + blue) / 3;
        pixels[y * width + x] = Color.argb(alpha, gray, gray, gray);
    }

    public GrayscalePixelWriter(int[] pixels, int width) {
        this.pixels = pixels;
        this.width = width;
    }
}
