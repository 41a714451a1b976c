package app.image;

/** Writes one pixel, given as its channels, into a picture. */
public interface PixelWriter {
    void writePixel(int x, int y, int alpha, int red, int green, int blue);
}
