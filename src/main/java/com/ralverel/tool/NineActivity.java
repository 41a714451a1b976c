/*
 * Lets the user pick an image with ACTION_GET_CONTENT under request code 101. The result is
 * decoded and shown in imageView in place of emptyView, loadingView is shown, and an ImageLoadTask
 * is started with a NineLoadCallback bound to this activity. The views and lists are public fields
 * so that the callback can reach them through the activity. onCreate builds the nine grid tiles
 * ahead of time; they start hidden.
 */
package com.ralverel.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.image.ImageLoadTask;

import com.dravinor.cyc.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Nine-grid cutter: a picked picture is shown while ImageLoadTask cuts it into nine tiles, which
 * then take its place in the grid.
 */
public class NineActivity extends AppCompatActivity {

	/**
	 * loadingView stays visible from the start of a load. Nothing in this class hides it again.
	 */
	public View loadingView, emptyView;
	public ImageLoadTask cache;
	public ImageView[] imageViews;
	public List<Bitmap> bitmaps;
	/**
	 * The nine tiles in row-major order: index 0 is top-left and index 8 is bottom-right.
	 */
	public List<ImageView> gridViews = new ArrayList<>();

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_nine);
		loadingView = findViewById(R.id.loadingView);
		emptyView = findViewById(R.id.emptyView);
		imageViews = new ImageView[] {findViewById(R.id.imageView)};
		GridLayout grid = findViewById(R.id.gridLayout);
		// Tile i goes to row i / 3 and column i % 3, so i = 5 lands in row 1, column 2. Both specs
		// have weight 1 and the width is 0, so the three columns share the grid's width equally.
		for (int i = 0; i < 9; i++) {
			ImageView tile = new ImageView(this);
			// Lets each tile's height follow its bitmap's aspect ratio within the shared column
			// width.
			tile.setAdjustViewBounds(true);
			tile.setVisibility(View.GONE);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / 3, 1f), GridLayout.spec(i % 3, 1f));
			params.width = 0;
			params.setMargins(2, 2, 2, 2);
			grid.addView(tile, params);
			gridViews.add(tile);
		}
		findViewById(R.id.pickButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Code 101 must match the check in onActivityResult.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 101);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a null intent leaves the screen untouched.
		if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
			Bitmap bitmap = null;
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The picture covers the grid until its tiles arrive.
			imageViews[0].setImageBitmap(bitmap);
			imageViews[0].setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			// cache holds the task of the latest pick, and each pick creates a new one.
			cache = new ImageLoadTask(bitmap, new NineLoadCallback(this));
			cache.start();
		}
	}
}
