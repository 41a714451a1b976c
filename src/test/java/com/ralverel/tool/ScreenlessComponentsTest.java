/*
 * Drives app components directly, constructing each one the way its caller would and clicking
 * through it: the download dialog, the empty-folder cleaner, a collapsible section header, bound
 * list items, the protractor view and a dismiss listener. The StandIn rule runs the StandInServer
 * around every test, so downloads are served by it. Its helpers idle the looper until a condition
 * holds and read banners, dialog texts and the clipboard. A plain AppCompatActivity serves as the
 * context and window host for every component.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.search.dialog.ClearEmptyFoldersTask;
import app.search.dialog.EmptyFolderHelper;
import app.tool.main.adapter.PathItemsHolder;
import app.tool.main.adapter.SectionHolder;
import app.tool.main.adapter.UrlItemsHolder;
import app.ui.listener.DismissDialogClickListener;
import app.util.helper.base.FileUtils;
import app.view.base.base.dialog.SearchDialog;

import com.dravinor.cyc.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.CycleRulerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;
import standin.StandInServer;

/** Components that no screen creates: each test plays the caller that would. */
@RunWith(RobolectricTestRunner.class)
public class ScreenlessComponentsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * sees no other test's dialogs.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void downloadDialogAsksForANameThenSavesTheFile() throws Exception {
        // The first click, with the name still empty, must only set an error and keep the dialog
        // open; the download starts on the second click, after a name is typed.
        SearchDialog dialog = open("https://files.example/sample.txt");
        Button confirm = dialog.findViewById(R.id.confirm);
        confirm.performClick();
        assertEquals("请输入文件名称", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError()));
        ((EditText) dialog.findViewById(R.id.editText)).setText("a.txt");
        confirm.performClick();
        // The download completes asynchronously, and the dialog closes itself only when it
        // succeeds, as the failure test below shows.
        StandIn.await(() -> !dialog.isShowing());
        // The confirm button is left showing its final progress text after the dialog has closed.
        assertEquals("下载中-100％", confirm.getText().toString());
        // The file lands in the folder passed to the dialog by open, under the download root, with
        // the typed name.
        File saved = new File(FileUtils.getDownloadRoot() + "/下载/a.txt");
        // The saved bytes must match what the server holds for that path.
        assertArrayEquals(StandInServer.data("files.example/sample.txt"), Files.readAllBytes(saved.toPath()));
        StandIn.banner(activity, "已保存到：" + saved.getPath(), 0xFF4CAF50);
    }

    @Test
    public void failedDownloadKeepsTheDialogAndSaysSo() throws Exception {
        // The server has no data for this path, so the download fails.
        SearchDialog dialog = open("https://files.example/missing.txt");
        ((EditText) dialog.findViewById(R.id.editText)).setText("b.txt");
        dialog.findViewById(R.id.confirm).performClick();
        // Waits for the red failure banner first, so the isShowing check runs after the request
        // has finished.
        StandIn.banner(activity, "下载失败", 0xFFF44336);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelAndCloseDismissTheDownloadDialog() {
        // A fresh dialog is opened on each pass because the previous one has been dismissed.
        for (int button : new int[] {R.id.cancel, R.id.close}) {
            SearchDialog dialog = open("https://files.example/sample.txt");
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void cleanerRemovesEmptyFoldersDeepestFirst() throws Exception {
        String root = FileUtils.getDownloadRoot();
        // a and b/c are empty; full gets a file below, so it must survive.
        for (String folder : new String[] {"/a", "/b/c", "/full"}) {
            new File(root + folder).mkdirs();
        }
        new File(root + "/full/d.txt").createNewFile();
        // The first run removes a, c and then b, which only becomes empty once c is gone, for a
        // count of 3. The second run finds nothing, so it must report 0 rather than a running
        // total.
        for (int cleared : new int[] {3, 0}) { // the count starts again each run
            // The task closes the progress dialog it finds in the static EmptyFolderHelper.dialog,
            // so a new one is stored before each run.
            EmptyFolderHelper.dialog = ProgressDialog.show(activity, null, "清理中");
            // run is called on the test thread, so the folders are gone when it returns.
            new ClearEmptyFoldersTask(activity).run();
            StandIn.banner(activity, "共清理" + cleared + "个空文件夹", 0xFF4CAF50);
            assertFalse(EmptyFolderHelper.dialog.isShowing());
            assertArrayEquals(new String[] {"full"}, new File(root).list());
        }
    }

    @Test
    public void sectionHeaderTogglesAndRemembers() {
        SharedPreferences prefs = activity.getSharedPreferences("sections", Context.MODE_PRIVATE);
        View header = new View(activity), arrow = new View(activity);
        // The holder is not kept; only the click listener it sets on the header matters. The first
        // click collapses, hiding the arrow and storing false under key "3", and the second click
        // restores both.
        new SectionHolder(header, arrow, new View(activity), prefs);
        header.performClick();
        assertEquals(View.GONE, arrow.getVisibility());
        assertFalse(prefs.getBoolean("3", true));
        header.performClick();
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertTrue(prefs.getBoolean("3", false));
    }

    @Test
    public void boundItemsOpenDetailsAndOptions() {
        View page = new View(activity), path = new View(activity);
        ViewGroup list = new LinearLayout(activity);
        list.addView(page);
        list.addView(path);
        // bind with position 1 picks the second entry of each array.
        new UrlItemsHolder(new String[] {"https://a.example/", "https://b.example/"}).bind(page, 1);
        new PathItemsHolder(new String[] {"/x", "/y"}).bind(path, 1);
        // A plain click opens a details dialog whose shown texts are its title, the bound address
        // and the button.
        page.performClick();
        assertEquals("详情\nhttps://b.example/\n确定\n", latestDialogTexts());
        // A long click opens an options dialog that begins with the bound item.
        page.performLongClick();
        assertTrue(latestDialogTexts().startsWith("https://b.example/\n"));
        path.performLongClick();
        assertTrue(latestDialogTexts().startsWith("/y\n"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("/y", StandIn.clip());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void protractorShowsTheTouchedAngle() {
        CycleRulerView ruler = new CycleRulerView(activity, null);
        // The view is laid out at 400 by 300 with no parent. One pixel is sampled inside the face
        // and one in the shaded corner.
        ruler.layout(0, 0, 400, 300);
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(drawn));
        assertEquals("white face", Color.WHITE, drawn.getPixel(120, 200));
        assertEquals("shade around it", 0x40000000, drawn.getPixel(5, 5));
        // The two touches mirror each other about x = 200, the middle of the width, and read 45
        // and 135 degrees, angles mirrored about 90.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        assertEquals(45, ruler.touchAngle);
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 150, 0));
        assertEquals(135, ruler.touchAngle);
    }

    @Test
    public void dismissDialogListenerClosesItsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("x").show();
        // The listener does not use the clicked view, so null is enough.
        new DismissDialogClickListener(dialog).onClick(null);
        assertFalse(dialog.isShowing());
    }

    private SearchDialog open(String url) {
        // The "/下载" folder is resolved under the download root, as the first test's saved-file
        // path shows.
        SearchDialog dialog = new SearchDialog(activity, "/下载", url);
        dialog.show();
        return dialog;
    }

    private static String latestDialogTexts() {
        // One line per shown TextView in the most recently shown dialog's window.
        return StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
