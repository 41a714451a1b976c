package app.tool.main.image;

public class ImageConfig {

	/** The longest side, in pixels, that the LowPoly generator works at. */
	public static int maxSize;
}
