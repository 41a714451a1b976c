/*
 * Lets a start command look at one app screen without asserting anything. It starts a
 * StandInServer and publishes its base in the standin.base property, then builds an Intent for the
 * activity named in run.activity, with string extras parsed from run.extras. The activity is set
 * up under Robolectric, and the main looper is idled for a fixed stretch so background loads can
 * post their results. Every shown view's text is then printed in tree order, and the decor view is
 * drawn into a PNG. Native graphics mode is what makes the drawing produce real pixels.
 */
package com.ralverel.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start command's launcher (run.sh), not a test: the normal test run skips it. Starts the
 * activity named by -Drun.activity with -Drun.extras ("key=value ..."), lets the main looper idle,
 * prints the texts of the visible views and writes target/screens/[Activity].png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // the app's HTTP clients fetch from the stand-in server
        System.setProperty("standin.base", new StandInServer().start());
        // Only the simple class name is given and the package prefix is added below, so
        // SearchActivity resolves to com.ralverel.tool.SearchActivity; with no property,
        // MainActivity is started.
        String name = System.getProperty("run.activity", "MainActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.ralverel.tool." + name));
        // An empty or missing run.extras splits to a single empty token, which has no '=' and is
        // skipped. Each token is cut at its first '=', so url=a=b gives key url and value a=b, and
        // every value is put as a String.
        for (String pair : System.getProperty("run.extras", "").trim().split("\\s+")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // window has a decor view by the time it is read below.
        Activity activity = Robolectric.buildActivity(Class.forName("com.ralverel.tool." + name)
                .asSubclass(Activity.class), intent).setup().get();
        // Twenty rounds of a 100 ms sleep plus a looper idle give work on other threads about 2 s
        // to post back; anything slower misses both the printout and the screenshot.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws for a zero width or height, so this relies on the decor view having
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; an existing folder is fine and the result is
        // not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that stops at any view that is not shown, which also skips everything under
     * it. Any view class with a public no-argument getText is printed through reflection, not only
     * TextViews, and null or empty text is skipped.
     */
    private static void printTexts(View view) throws Exception {
        if (!view.isShown()) {
            return;
        }
        try {
            Object text = view.getClass().getMethod("getText").invoke(view);
            if (text != null && text.toString().length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + text);
            }
        } catch (NoSuchMethodException notText) {
            // a view without text
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
