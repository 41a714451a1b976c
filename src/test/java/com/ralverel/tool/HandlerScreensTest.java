/*
 * Exercises screens that keep their own state. These are the drawer menu that switches pager pages
 * and marks its entry, the relation calculator's key chain with undo, and the names sheet whose
 * input survives a new activity. Also covered are the nine-tile splitter, fed generated PNG
 * pictures through the shadow content resolver, and the poem list that opens a detail screen.
 * Native graphics are on, so bitmaps really hold, compress and decode pixels, which the tile
 * checks read back. The helpers at the end build test pictures, feed them to the picker and check
 * the tiles.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.row;
import static standin.StandIn.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.lib.widget.dialog.sheet.InputSheetDialog;

import com.dravinor.cyc.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandlerScreensTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void drawerHomeEntryShowsFirstPageAndMarksIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Starts away from page 0, so a move to the first page shows the entry really switched it.
        pager.setCurrentItem(2);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.menuItem1).performClick();
        // a second later the host draws the frame that ends the closing slide
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, pager.getCurrentItem());
        RippleDrawable marked = (RippleDrawable) main.findViewById(R.id.menuItem1).getBackground();
        // The marked entry's ripple holds a GradientDrawable with this fill as layer 0; its icon
        // tint and label take fabColor while entry 2 keeps editTextColor.
        assertEquals(0x305187F4, ((GradientDrawable) marked.getDrawable(0)).getColor().getDefaultColor());
        int fab = main.getColor(R.color.fabColor);
        assertEquals(fab, ((ImageView) main.findViewById(R.id.icon1)).getImageTintList().getDefaultColor());
        assertEquals(fab, ((TextView) main.findViewById(R.id.label1)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.editTextColor), ((TextView) main.findViewById(R.id.label2)).getCurrentTextColor());
    }

    @Test
    public void brotherKeyGrowsTheChainUpTo22AndUndoStepsBack() {
        QinActivity qin = Robolectric.buildActivity(QinActivity.class).setup().get();
        Button brother = qin.findViewById(R.id.brotherKey);
        // Undo starts disabled, as there is no step to go back from.
        assertFalse(qin.undoButton.isEnabled());
        brother.performClick();
        brother.performClick();
        // Each press appends 的弟弟, three characters, to the one-character 我: two presses give 7
        // characters, and n presses give 1 + 3n.
        assertEquals("我的弟弟的弟弟 弟弟", qin.relationView.getText() + " " + qin.resultView.getText());
        // After a brother step only the second and third keys stay enabled.
        assertFalse(qin.firstKey.isEnabled() || qin.fourthKey.isEnabled());
        assertTrue(qin.secondKey.isEnabled() && qin.thirdKey.isEnabled() && qin.undoButton.isEnabled());
        for (int i = 0; i < 10; i++) {
            brother.performClick();
        }
        // Twelve presses would reach 37 characters, but the chain stops at 22, which is 1 + 3 × 7,
        // so presses past the seventh change nothing.
        assertEquals(22, qin.relationView.getText().length());
        qin.undoButton.performClick();
        // One undo removes one step: 22 − 3 = 19.
        assertEquals(19, qin.relationView.getText().length());
        // Undo disables itself once the chain is back at 我, which ends this loop.
        while (qin.undoButton.isEnabled()) {
            qin.undoButton.performClick();
        }
        assertEquals("我 我", qin.relationView.getText() + " " + qin.resultView.getText());
        assertTrue(qin.firstKey.isEnabled() && qin.fourthKey.isEnabled());
    }

    @Test
    public void namesAreAskedForDrawnAndReadAgain() {
        ZjdActivity zjd = Robolectric.buildActivity(ZjdActivity.class).setup().get();
        zjd.findViewById(R.id.inputButton).performClick();
        InputSheetDialog sheet = (InputSheetDialog) ShadowDialog.getLatestDialog();
        // Submitting an empty sheet must show the error and keep the sheet open.
        sheet.submitButton.performClick();
        assertEquals("请输入参数", sheet.inputLayout.getError().toString());
        assertTrue(sheet.isShowing());
        // Space-separated input is split into one name per word, in order.
        sheet.editText.setText("a b c");
        sheet.submitButton.performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("a", "b", "c"), zjd.nameView.names);
        // A fresh activity must load the same names, so they are stored beyond the first instance.
        ZjdActivity again = Robolectric.buildActivity(ZjdActivity.class).setup().get();
        assertEquals(Arrays.asList("a", "b", "c"), again.nameView.names);
    }

    @Test
    public void pickedPicturesEndAsNineTilesInOrder() throws Exception {
        NineActivity nine = Robolectric.buildActivity(NineActivity.class).setup().get();
        pick(nine, picture(0));
        assertTiles(nine, 0);
        // Kept so the test can check these first tiles were recycled once the second picture
        // replaced them.
        List<Bitmap> first = nine.bitmaps;
        pick(nine, picture(40));
        assertTiles(nine, 40);
        assertTrue(first.get(0).isRecycled());
    }

    @Test
    public void unreadablePictureEndsWithoutTiles() throws Exception {
        NineActivity nine = Robolectric.buildActivity(NineActivity.class).setup().get();
        // Bytes that are no picture must leave every tile hidden.
        pick(nine, "no picture".getBytes());
        for (ImageView tile : nine.gridViews) {
            assertEquals(View.GONE, tile.getVisibility());
        }
    }

    @Test
    public void poemListOpensItsPoem() throws Exception {
        GscActivity gsc = Robolectric.buildActivity(GscActivity.class).setup().get();
        RecyclerView list = gsc.findViewById(R.id.recyclerView);
        // The list fills after setup, so the test waits until a third row exists before reading
        // the second.
        StandIn.await(() -> row(list, 2) != null);
        View row = row(list, 1);
        assertEquals("春晓 孟浩然", text(row, R.id.titleView) + " " + text(row, R.id.authorView));
        row.performClick();
        // The intent started by the row click is replayed into the detail screen, so it opens the
        // clicked poem.
        GsxqActivity gsxq = Robolectric.buildActivity(GsxqActivity.class, shadowOf(gsc).getNextStartedActivity()).setup().get();
        View poem = gsxq.getWindow().getDecorView();
        // Waits for the body to be filled in before reading it.
        StandIn.await(() -> text(poem, R.id.contentView).length() > 0);
        assertEquals("春晓 孟浩然", text(poem, R.id.titleView) + " " + text(poem, R.id.authorView));
        assertTrue(text(poem, R.id.contentView).startsWith("春眠不觉晓"));
    }

    /** 90 × 60: its centred 60 × 60 square holds nine 20 × 20 cells of distinct colours. */
    private static byte[] picture(int shift) {
        // Cell i sits in row i / 3 and column i % 3, starting at x = 15; cell 4, for example,
        // spans x 35 to 55 and y 20 to 40 with red 20 × 4 + shift, which is 80 at shift 0.
        Bitmap picture = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int i = 0; i < 9; i++) {
            paint.setColor(Color.rgb(20 * i + shift, 100, 200));
            new Canvas(picture).drawRect(15 + i % 3 * 20, i / 3 * 20, 35 + i % 3 * 20, 20 + i / 3 * 20, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so each cell's colour comes back exactly when the tiles are read.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void pick(NineActivity nine, byte[] bytes) throws Exception {
        // nanoTime makes each URI unique, so a second pick does not reuse the stream registered
        // for the first.
        Uri uri = Uri.parse("content://pictures/" + System.nanoTime());
        shadowOf(nine.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        StandIn.pick(nine, R.id.pickButton, uri);
        // The tiles are only checked once the loading view is gone.
        StandIn.await(() -> nine.loadingView.getVisibility() == View.GONE);
    }

    private static void assertTiles(NineActivity nine, int shift) {
        // The single-picture view must be hidden once the grid shows.
        assertEquals(View.GONE, nine.imageViews[0].getVisibility());
        for (int i = 0; i < 9; i++) {
            ImageView tile = nine.gridViews.get(i);
            assertEquals(View.VISIBLE, tile.getVisibility());
            Bitmap bitmap = ((BitmapDrawable) tile.getDrawable()).getBitmap();
            // Each tile is 20 px wide, one third of the 60 × 60 square cut from the middle of the
            // 90 × 60 picture.
            assertEquals(20, bitmap.getWidth());
            // Pixel (10, 10) is the middle of a tile, away from its edges; matching colour i shows
            // tile i came from cell i, in row-major order.
            assertEquals(Color.rgb(20 * i + shift, 100, 200), bitmap.getPixel(10, 10));
        }
    }
}
