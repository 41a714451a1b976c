/*
 * Tests the image screens end to end with native graphics: the solid-colour maker with its colour
 * picker and save, the low-poly generator, and the EXIF viewer and editor with its converters.
 * Pictures reach the screens as picked file URIs. Saves go through a shadowed media scanner that
 * reports each scan as done at once, so the success banner can be checked. Small helpers read the
 * shown bitmap, collect its colours and open and close the dialogs the screens raise.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dravinor.cyc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.color.picker.ColorPicker;
import app.search.dialog.save.ImageSaver;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageToolsTest.CompletingScanner.class)
public class ImageToolsTest {

    /** The host's media scanner, reporting each scan as done. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // A null listener is skipped; otherwise it gets only the first path, with a file URI
            // made from it.
            if (callback != null) {
                callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
            }
        }
    }

    @Test
    public void cstBuildsPreviewPicksColourAndSaves() throws Exception {
        CstActivity cst = Robolectric.buildActivity(CstActivity.class).setup().get();
        // The seek bar progress sets the preview size in pixels, and a new preview starts black.
        cst.widthSeekBar.setProgress(40);
        cst.heightSeekBar.setProgress(30);
        assertEquals(40, shown(cst.previewImage).getWidth());
        assertEquals(30, shown(cst.previewImage).getHeight());
        assertEquals(Color.BLACK, shown(cst.previewImage).getPixel(5, 5));

        // a tap on the flower's right edge is pure red; confirmed, it fills preview and chip
        AlertDialog picker = openPicker(cst);
        View flower = picker(picker).getChildAt(0);
        flower.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, flower.getWidth() - 1, flower.getHeight() / 2f, 0));
        // The picker's positive button applies the colour to both the preview and the chip's icon
        // tint.
        close(picker, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, shown(cst.previewImage).getPixel(5, 5));
        assertEquals(Color.RED, cst.colorChip.getChipIconTint().getDefaultColor());
        picker = openPicker(cst);
        ((EditText) picker(picker).getChildAt(1)).setText("#FF00FF00");
        close(picker, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("cancel keeps the colour", Color.RED, shown(cst.previewImage).getPixel(5, 5));

        cst.saveButton.performClick();
        // Waits for the green success banner; by then the progress dialog is closed and the banner
        // holds the saved path.
        String banner = StandIn.banner(cst, "已保存到：/", 0xFF4CAF50);
        assertFalse(ImageSaver.progressDialog.isShowing());
        assertTrue(banner.contains("保存成功\n已保存到：" + cst.savedPath + "\n"));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The file name carries today's date followed by three two-digit time fields and a .png
        // ending.
        assertTrue(cst.savedPath, new File(cst.savedPath).getName().matches("Image-" + day + "-\\d\\d-\\d\\d-\\d\\d\\.png"));
        // Pixel (39, 29) is the last one of a 40 × 30 picture, so red reaches the far corner of
        // the saved file.
        assertEquals(Color.RED, BitmapFactory.decodeFile(cst.savedPath).getPixel(39, 29));
    }

    @Test
    public void lowPicksGeneratesTrianglesAndSaves() throws Exception {
        LowActivity low = Robolectric.buildActivity(LowActivity.class).setup().get();
        low.generateButton.performClick();
        // Generating before any picture is chosen must only show this toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        // a smooth gradient, one colour a pixel, with a sharp edge down the middle
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Set<Integer> sourceColours = new HashSet<>();
        for (int i = 0; i < 60 * 40; i++) {
            // Red is 2x, green 3y and blue 40 or 250 on either side of x = 30, so every pixel
            // differs; pixel (31, 2), for example, is rgb(62, 6, 250).
            source.setPixel(i % 60, i / 60, Color.rgb(i % 60 * 2, i / 60 * 3, i % 60 < 30 ? 40 : 250));
            sourceColours.add(source.getPixel(i % 60, i / 60));
        }
        // Saved as lossless PNG, so all 2400 source colours survive for the comparison below.
        File file = File.createTempFile("low", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.pick(low, R.id.xztp, Uri.fromFile(file));
        // The loaded picture is shown at its full 60 px width.
        assertEquals(60, shown(low.imageView).getWidth());

        low.generateButton.performClick();
        Bitmap poly = shown(low.imageView);
        assertEquals(60 * 40, poly.getWidth() * poly.getHeight());
        Set<Integer> polyColours = colours(poly);
        assertTrue("each triangle takes a source colour", sourceColours.containsAll(polyColours));
        // Each triangle takes one colour from the source, so far fewer than the 2400 source
        // colours remain.
        assertTrue("flat triangles: " + polyColours.size() + " colours", polyColours.size() < 200);

        low.saveButton.performClick();
        // A save clears the unsaved flag, and the written file holds the same colours as the shown
        // result.
        StandIn.banner(low, "已保存到：" + low.imagePath, 0xFF4CAF50);
        assertFalse(low.unsaved);
        assertEquals(polyColours, colours(BitmapFactory.decodeFile(low.imagePath)));
    }

    @Test
    public void zpxxShowsEditsAndSavesExif() throws Exception {
        File file = File.createTempFile("zpxx", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Writes known tags into a plain JPEG, so the screen has fixed values to show.
        ExifInterface exif = new ExifInterface(file.getPath());
        // Tag names and values alternate in this array, hence the step of two in the loop below.
        String[] tags = {ExifInterface.TAG_MAKE, "Canon", ExifInterface.TAG_MODEL, "EOS", ExifInterface.TAG_DATETIME, "2020:01:02 03:04:05",
                ExifInterface.TAG_GPS_LONGITUDE, "116/1,23/1,4512/100", ExifInterface.TAG_GPS_LATITUDE, "39/1,54/1,2700/100",
                ExifInterface.TAG_EXPOSURE_TIME, "0.01", ExifInterface.TAG_FOCAL_LENGTH, "50/1", ExifInterface.TAG_FLASH, "16",
                ExifInterface.TAG_F_NUMBER, "2.8", ExifInterface.TAG_ISO_SPEED_RATINGS, "200"};
        for (int i = 0; i < tags.length; i += 2) {
            exif.setAttribute(tags[i], tags[i + 1]);
        }
        exif.saveAttributes();

        ZpxxActivity zpxx = Robolectric.buildActivity(ZpxxActivity.class).setup().get();
        // The save button stays hidden until a picture is picked.
        assertEquals(View.GONE, zpxx.saveButton.getVisibility());
        StandIn.pick(zpxx, R.id.xztp, Uri.fromFile(file));
        assertEquals(View.VISIBLE, zpxx.infoLayout.getVisibility());
        // Rationals are shown as degrees, minutes and seconds, so 4512/100 is shown as 45″ and
        // 2700/100 as 27″. Length and width come from the 64 × 48 bitmap, and flash code 16 is
        // shown as text.
        assertEquals("Canon EOS 2020:01:02 03:04:05 48 64 116°23′45″ 39°54′27″ 0.01 50/1 未使用闪光灯 2.8 200",
                String.join(" ", zpxx.makeText.getText(), zpxx.modelText.getText(), zpxx.dateTimeText.getText(),
                        zpxx.imageLengthText.getText(), zpxx.imageWidthText.getText(), zpxx.longitudeText.getText(),
                        zpxx.latitudeText.getText(), zpxx.exposureText.getText(), zpxx.focalLengthText.getText(),
                        zpxx.flashText.getText(), zpxx.apertureText.getText(), zpxx.isoText.getText()));

        edit(zpxx.makeCard, "Sony");
        assertEquals("Sony", zpxx.makeText.getText().toString());
        edit(zpxx.longitudeCard, "120°30′15″");
        // Degrees and minutes are stored over 1 and seconds over 100, so 15″ becomes 1500/100.
        assertEquals("120/1,30/1,1500/100", zpxx.exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        // List items 0, 1 and 2 of the flash dialog map to these codes in order.
        String[] flashCodes = {"24", "16", "9"};
        for (int i = 0; i < 3; i++) {
            zpxx.flashCard.performClick();
            AlertDialog flash = (AlertDialog) ShadowDialog.getLatestDialog();
            flash.getListView().performItemClick(null, i, i);
            close(flash, AlertDialog.BUTTON_POSITIVE);
            assertEquals(flashCodes[i], zpxx.exifInterface.getAttribute(ExifInterface.TAG_FLASH));
        }

        zpxx.saveButton.performClick();
        StandIn.banner(zpxx, "保存成功", 0xFF4CAF50);
        // Re-reading the file shows the edits were written to it, not only kept in the screen's
        // ExifInterface.
        ExifInterface saved = new ExifInterface(file.getPath());
        assertEquals("Sony 120/1,30/1,1500/100 9", saved.getAttribute(ExifInterface.TAG_MAKE) + " "
                + saved.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) + " " + saved.getAttribute(ExifInterface.TAG_FLASH));

        // a file gone before the save: the save says it failed
        file.delete();
        // With the file deleted, the save must report failure with a red banner.
        zpxx.saveButton.performClick();
        StandIn.banner(zpxx, "保存失败", 0xFFF44336);
        // a picture whose path cannot be resolved: nothing of the previous one stays editable
        StandIn.pick(zpxx, R.id.xztp, Uri.parse("content://nowhere/1"));
        // An unresolvable URI must show the read-failure banner and hide the info and save button
        // left from the earlier picture.
        StandIn.banner(zpxx, "读取失败", 0xFFF44336);
        assertEquals(View.GONE, zpxx.infoLayout.getVisibility());
        assertEquals(View.GONE, zpxx.saveButton.getVisibility());
    }

    @Test
    public void dmsAndExifRationalConvertBothWays() {
        // A plain constructor skips the lifecycle, so these converters must work without a created
        // activity.
        ZpxxActivity zpxx = new ZpxxActivity();
        // Null, fewer than three parts or a zero denominator all give null.
        assertNull(zpxx.exifRationalToDms(null));
        assertNull("too few parts", zpxx.exifRationalToDms("116/1,23/1"));
        assertNull("zero denominator", zpxx.exifRationalToDms("116/0,23/1,45/1"));
        // Blank input and the literal text null give null as well.
        assertNull(ZpxxActivity.dmsToExifRational(zpxx, ""));
        assertNull(ZpxxActivity.dmsToExifRational(zpxx, "null"));
        assertEquals("malformed", "1", ZpxxActivity.dmsToExifRational(zpxx, "116.5"));
    }

    private static Bitmap shown(ImageView view) {
        // The cast assumes the view shows a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Set<Integer> colours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        // Walks every pixel in row-major order with a single index over width × height.
        for (int i = 0; i < bitmap.getWidth() * bitmap.getHeight(); i++) {
            colours.add(bitmap.getPixel(i % bitmap.getWidth(), i / bitmap.getWidth()));
        }
        return colours;
    }

    private static AlertDialog openPicker(CstActivity cst) {
        cst.colorChip.performClick();
        // Idles the looper so anything the click posted has run before the latest dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ColorPicker picker(AlertDialog dialog) {
        // The ColorPicker is the first child of the dialog's custom frame; its children 0 and 1
        // are used above as the flower and the hex field.
        return (ColorPicker) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
    }

    private static void close(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's listener and the dismissal finish before the
        // caller checks the results.
        ShadowLooper.idleMainLooper();
    }

    private static void edit(View card, String text) {
        card.performClick();
        ShadowLooper.idleMainLooper();
        // Each card opens a dialog with one text field; the new value is typed there and confirmed
        // with the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        close(dialog, AlertDialog.BUTTON_POSITIVE);
    }
}
