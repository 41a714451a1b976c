/*
 * Builds a single-colour image whose pixel width and height come from two seek bars and whose fill
 * comes from a colour-picker dialog, and shows it in a preview. Every change of either bar or a
 * confirmed colour replaces the shared `bitmap` with a new one, built from both bars' current
 * progress and `fillColor`. The save button reads whatever bitmap the preview holds and writes it
 * as a PNG on a worker thread. On success it asks the media scanner to index the file, and then
 * shows a success notice with the path.
 */
package com.ralverel.tool;

import app.color.picker.OnColorChangeListener;
import app.color.picker.ColorPicker;
import app.color.picker.dialog.PickerDialog;
import app.color.picker.dialog.ConfirmListener;
import app.color.picker.dialog.OnColorPickedListener;
import app.search.dialog.save.ImageSaver;
import app.notice.snack.Notifier;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class CstActivity extends AppCompatActivity {

	/**
	 * Black until a colour is confirmed in the picker, so the first preview is all black.
	 */
	public int fillColor = Color.BLACK;
	public DiscreteSeekBar widthSeekBar, heightSeekBar;
	public Chip colorChip;
	public ImageView previewImage;
	public MaterialButton saveButton;
	/**
	 * Replaced by a fresh bitmap on each size or colour change, never redrawn in place.
	 */
	public Bitmap bitmap;
	/**
	 * Written on the save thread and read again inside the scan callback to build the success
	 * message.
	 */
	public String savedPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cst);
		ImmersionBar systemBar = ImmersionBar.with(this);
		systemBar.autoDarkModeEnable(true);
		systemBar.statusBarColor(R.color.appbarColor);
		systemBar.navigationBarColor(R.color.backgroundColor);
		systemBar.fitsSystemWindows(true);
		systemBar.statusBarDarkFont(true, 0.2f);
		// The bar settings above only take effect here, so any new setting must be made before
		// this call.
		systemBar.init();
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("纯色图制作");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		widthSeekBar = findViewById(R.id.seekbar1);
		heightSeekBar = findViewById(R.id.seekbar2);
		colorChip = findViewById(R.id.chip1);
		previewImage = findViewById(R.id.tp);
		saveButton = findViewById(R.id.bctp);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The progress dialog is opened before the worker starts, and it is dismissed in
				// both branches below: after the scan on success, or at once on failure.
				ImageSaver.showProgress(CstActivity.this);
				new Thread(new Runnable(){
						@Override
						public void run() {
							// The cast holds because setImageBitmap wraps the bitmap in a
							// BitmapDrawable, so the saved image is exactly the last preview.
							BitmapDrawable drawable = (BitmapDrawable)previewImage.getDrawable();
							Bitmap image = drawable.getBitmap();
							// The file name carries the date and time, e.g. 2024-03-01 14:05:09
							// gives "Image-2024-03-01-14-05-09.png", so two saves in the same
							// second get the same name.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
							Date curDate = new Date();
							String timestamp = formatter.format(curDate);
							// A null result is taken as a failed save; the folder argument is
							// joined with the timestamped name.
							savedPath = ImageSaver.saveBitmap(image, "/蓝黄收音机/纯色图制作/",
                                new StringBuilder("Image-").append(timestamp)
									.append(".png").toString());
							if (savedPath != null) {
								// Scanning the new file before showing the notice means the image
								// is already indexed by the time the success message appears.
								MediaScannerConnection.scanFile(
									CstActivity.this, new String[]{savedPath}, 
									null, new MediaScannerConnection.OnScanCompletedListener(){
										@Override
										public void onScanCompleted(String path, Uri uri) {
											Intent intent = new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
                                               uri);
											sendBroadcast(intent);
											ImageSaver.progressDialog.dismiss();
											Notifier notifier = Notifier.get(CstActivity.this);
											notifier.setTitle("保存成功");
											notifier.setText("已保存到：" + savedPath);
											notifier.setBackgroundColor(Color.parseColor("#4CAF50"));
											notifier.show();
										}
									}
								);
							} else {
								// On failure the dialog just closes, and no notice is shown.
								ImageSaver.progressDialog.dismiss();
							}
						}
					}).start();
			}
		});

		// Bitmap.createBitmap rejects a zero width or height, so both bars must report positive
		// progress here. ARGB_8888 uses four bytes per pixel, so 1080 by 1920 takes 8,294,400
		// bytes.
		bitmap = Bitmap.createBitmap(widthSeekBar.getProgress(),
			heightSeekBar.getProgress(), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(fillColor);
		previewImage.setImageBitmap(bitmap);

		widthSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
				@Override
				public void onProgressChanged(
					DiscreteSeekBar seekBar, int value, boolean fromUser) {

					// Both bars are read, not just `value`, so the width and height always come
					// from the current positions together.
					bitmap = Bitmap.createBitmap(widthSeekBar.getProgress(),
						heightSeekBar.getProgress(), Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(fillColor);
					previewImage.setImageBitmap(bitmap);
				}

				@Override
				public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

				}
			});

		heightSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
				@Override
				public void onProgressChanged(
					DiscreteSeekBar seekBar, int value, boolean fromUser) {

					// Same rebuild as for the width bar; only the bar that fires differs.
					bitmap = Bitmap.createBitmap(widthSeekBar.getProgress(),
						heightSeekBar.getProgress(), Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(fillColor);
					previewImage.setImageBitmap(bitmap);
				}

				@Override
				public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(DiscreteSeekBar seekBar) {


				}
			});
		colorChip.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					Context context=view.getContext();
					PickerDialog builder=new PickerDialog(context, R.style.Dialog_Alert_蓝黄收音机);
					{
						builder.alertBuilder.setTitle("图片颜色");
						// The dialog opens on the current fill, so confirming without changes
						// keeps the same colour.
						builder.setColor(fillColor);
						builder.setStyle(ColorPicker.Style.FLOWER);
						builder.colorPicker.setDensity(12);
						OnColorChangeListener listener=new OnColorChangeListener()
						{
							@Override
							public void onColorChanged(int selectedColor)
							{
								
							}
						};
						builder.colorPicker.colorChangeListeners.add(listener);
						OnColorPickedListener pickedListener = new OnColorPickedListener()
						{
							@Override
							public void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors){
								// Runs when the positive button is pressed. It stores the colour,
								// tints the chip to match, and rebuilds the preview at the current
								// size.
								fillColor = selectedColor;
								colorChip.setChipIconTint(ColorStateList.valueOf(selectedColor));
								bitmap = Bitmap.createBitmap(widthSeekBar.getProgress(),
									heightSeekBar.getProgress(), Bitmap.Config.ARGB_8888);
								bitmap.eraseColor(fillColor);
								previewImage.setImageBitmap(bitmap);
							}
						};
						builder.alertBuilder.setPositiveButton("确定", new ConfirmListener(builder, pickedListener));
						DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, final int id)
							{
							
							}
						};
						// Cancelling changes nothing, so `fillColor` and the preview keep their
						// previous values.
						builder.alertBuilder.setNegativeButton("取消", cancelListener);
						builder.cancelable = true;
					}

					int color = getResources().getColor(R.color.editTextColor);
					builder.colorPicker.setColorEditTextColor(color);

					// Settings are applied to the builder first and the dialog is created only
					// here, so they are in place when it appears.
					builder.create().show();
				}
			});
	}
}
