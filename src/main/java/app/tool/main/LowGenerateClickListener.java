package app.tool.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.LowActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.image.AlphaPixelWriter;
import app.image.GrayscalePixelWriter;
import app.image.PixelWriter;
import app.tool.main.image.ImageConfig;

/**
 * Turns the picked picture into a LowPoly one: grayscale, edge points (Sobel), Delaunay triangles
 * over them and the corners, each triangle filled with the source colour at its centre.
 */
public class LowGenerateClickListener implements View.OnClickListener {

	/** At most this many edge points are triangulated. */
	private static final int POINTS = 600;
	/** The Sobel strength from which a pixel is an edge. */
	private static final int EDGE = 64;
	/** The horizontal Sobel kernel; read transposed, the vertical one. */
	private static final int[] SOBEL = {-1, 0, 1, -2, 0, 2, -1, 0, 1};

	private final LowActivity activity;

	public LowGenerateClickListener(LowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.bitmap == null) {
			Toast.makeText(activity, "请先选择图片", Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap source = activity.bitmap;
		float scale = (float) ImageConfig.maxSize / Math.max(source.getWidth(), source.getHeight());
		if (scale < 1) {
			source = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
		}
		activity.imageView.setImageBitmap(lowPoly(source));
		activity.unsaved = true;
	}

	private static Bitmap lowPoly(Bitmap source) {
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] gray = new int[w * h];
		PixelWriter grayWriter = new GrayscalePixelWriter(gray, w);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			grayWriter.writePixel(i % w, i / w, Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
		}
		// a random sample of the edge pixels (reservoir sampling), seeded so that a picture always gives the same result
		Random random = new Random(w * 31L + h);
		int[] chosen = new int[POINTS];
		int seen = 0;
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1; x < w - 1; x++) {
				int gx = 0, gy = 0;
				for (int k = 0; k < 9; k++) {
					int luma = gray[(y + k / 3 - 1) * w + x + k % 3 - 1] & 0xFF;
					gx += luma * SOBEL[k];
					gy += luma * SOBEL[k % 3 * 3 + k / 3];
				}
				if (Math.abs(gx) + Math.abs(gy) > EDGE) {
					int slot = seen < POINTS ? seen : random.nextInt(seen + 1);
					if (slot < POINTS) {
						chosen[slot] = y * w + x;
					}
					seen++;
				}
			}
		}
		List<double[]> points = new ArrayList<>();
		points.add(new double[] {0, 0});
		points.add(new double[] {w - 1, 0});
		points.add(new double[] {w - 1, h - 1});
		points.add(new double[] {0, h - 1});
		List<int[]> triangles = new ArrayList<>();
		triangles.add(new int[] {0, 1, 2});
		triangles.add(new int[] {0, 2, 3});
		for (int i = 0; i < Math.min(seen, POINTS); i++) {
			// a slight shift keeps four points off one circle
			points.add(new double[] {chosen[i] % w + random.nextDouble() / 100, chosen[i] / w + random.nextDouble() / 100});
			insert(points, triangles);
		}
		int[] out = new int[w * h];
		PixelWriter fillWriter = new AlphaPixelWriter(source, out, w);
		for (int[] t : triangles) {
			fill(points.get(t[0]), points.get(t[1]), points.get(t[2]), pixels, w, fillWriter);
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Bowyer-Watson: the triangles whose circumcircle holds the new (last) point give way to a fan around it. */
	private static void insert(List<double[]> points, List<int[]> triangles) {
		int p = points.size() - 1;
		List<int[]> border = new ArrayList<>();
		for (Iterator<int[]> it = triangles.iterator(); it.hasNext(); ) {
			int[] t = it.next();
			if (!inCircle(points.get(t[0]), points.get(t[1]), points.get(t[2]), points.get(p))) {
				continue;
			}
			it.remove();
			for (int k = 0; k < 3; k++) {
				int a = t[k], b = t[(k + 1) % 3];
				boolean shared = false;
				for (Iterator<int[]> e = border.iterator(); e.hasNext() && !shared; ) {
					int[] edge = e.next();
					if (edge[0] == b && edge[1] == a || edge[0] == a && edge[1] == b) {
						e.remove();
						shared = true;
					}
				}
				if (!shared) {
					border.add(new int[] {a, b});
				}
			}
		}
		for (int[] edge : border) {
			triangles.add(new int[] {edge[0], edge[1], p});
		}
	}

	private static double cross(double[] a, double[] b, double[] p) {
		return (b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0]);
	}

	private static boolean inCircle(double[] a, double[] b, double[] c, double[] p) {
		double ax = a[0] - p[0], ay = a[1] - p[1], bx = b[0] - p[0], by = b[1] - p[1], cx = c[0] - p[0], cy = c[1] - p[1];
		double det = (ax * ax + ay * ay) * (bx * cy - cx * by) - (bx * bx + by * by) * (ax * cy - cx * ay)
				+ (cx * cx + cy * cy) * (ax * by - bx * ay);
		return det * cross(a, b, c) > 0;
	}

	/** Paints the pixels inside the triangle (its edges included) in the source colour under its centre. */
	private static void fill(double[] a, double[] b, double[] c, int[] pixels, int w, PixelWriter writer) {
		int color = pixels[(int) ((a[1] + b[1] + c[1]) / 3) * w + (int) ((a[0] + b[0] + c[0]) / 3)];
		double area = cross(a, b, c);
		int maxX = (int) Math.max(a[0], Math.max(b[0], c[0])), maxY = (int) Math.max(a[1], Math.max(b[1], c[1]));
		for (int y = (int) Math.ceil(Math.min(a[1], Math.min(b[1], c[1]))); y <= maxY; y++) {
			for (int x = (int) Math.ceil(Math.min(a[0], Math.min(b[0], c[0]))); x <= maxX; x++) {
				double[] p = {x, y};
				if (cross(a, b, p) / area >= -1e-9 && cross(b, c, p) / area >= -1e-9 && cross(c, a, p) / area >= -1e-9) {
					writer.writePixel(x, y, Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
				}
			}
		}
	}
}
