/*
 * Drives five tool screens under Robolectric and checks what each shows after simulated input. The
 * level screen is fed shadow accelerometer and magnetic-field events, and the camera toggle and
 * pause are checked against the shadow camera. Ruler tick positions are captured from a recording
 * canvas, and the RC4 form is checked for encrypt, decrypt, copy and error states. The note list
 * opens the rich editor, whose style cards and menu items are checked by the JavaScript they send.
 * Each test builds its own activities.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import app.utils.camera.preview.CameraHelper;

import com.dravinor.cyc.R;
import com.ralverel.tool.widget.LevelView;
import com.ralverel.tool.widget.RulerView;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceTextToolsTest {

    @Test
    public void levelBubbleFollowsTheSensors() {
        // Only create() runs here, so both sensors are added to the shadow manager before the
        // activity goes on through start and resume.
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).create();
        SensorManager sensors = controller.get().sensorManager;
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(magnetic);
        LevelActivity level = controller.start().resume().visible().get();
        // Runs pending main-thread work such as layout, so the level view has a size and a centre
        // point before they are read.
        ShadowLooper.idleMainLooper();
        LevelView view = level.levelView;
        PointF centre = view.centerPoint;
        assertTrue(centre.x > 0);
        // The magnetic reading comes first, then gravity straight down the z axis, so both inputs
        // are present when the bubble is placed; with no tilt the bubble must sit exactly on the
        // centre and the horizontal angle read 0°.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {0, 20, -40}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0, 0, 9.8f}).build());
        assertEquals(centre, view.bubblePoint);
        assertEquals("0°", level.horzText.getText().toString());

        // right edge and bottom edge raised: the bubble goes right and down
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {3, -4, 12}).build());
        assertEquals("14°", level.horzText.getText().toString());
        assertEquals("17°", level.verticalText.getText().toString());
        // Positive x and negative y in the gravity vector must move the bubble to larger screen x
        // and y, that is right and down from the centre.
        assertTrue(view.bubblePoint.x > centre.x && view.bubblePoint.y > centre.y);

        // tipped far over: the bubble stops at the ring
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {10, -10, 0.5f}).build());
        // With gravity almost flat in the screen plane the bubble is clamped: its centre stays
        // ringRadius − bubbleRadius from the ring centre, so the bubble's edge touches the ring
        // rather than crossing it.
        float limit = view.ringRadius - view.bubbleRadius;
        assertEquals(limit, Math.hypot(view.bubblePoint.x - centre.x, view.bubblePoint.y - centre.y), 0.01);
    }

    @Test
    public void cameraToggleStartsAndReleasesThePreview() {
        // setup() runs the lifecycle through resume; the test then fires surfaceCreated itself on
        // each callback registered with the fake holder.
        ActivityController<LjqActivity> controller = Robolectric.buildActivity(LjqActivity.class).setup();
        LjqActivity ljq = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(ljq.surfaceView).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks while handling
        // surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read through the shared CameraHelper.instance, and its started preview
        // must draw into this same holder.
        Camera camera = CameraHelper.instance.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        ToggleButton toggle = ljq.findViewById(R.id.camera_swicth);
        // The first click must release the camera and clear the shared field; the second opens a
        // new camera, so the reference is read again before its preview is checked.
        toggle.performClick();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraHelper.instance.camera);
        toggle.performClick();
        camera = CameraHelper.instance.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        // Pausing must release whichever camera is open and clear the shared field, just as
        // switching the toggle off does.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraHelper.instance.camera);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rulerTicksAreMillimetres() {
        // The xhdpi qualifier fixes the display density for this test, so the pixels per
        // millimetre come from a known ydpi.
        RulerView ruler = Robolectric.buildActivity(RulerActivity.class).setup().get().rulerView;
        final List<Float> ticks = new ArrayList<>();
        // The anonymous Canvas records the start y of every drawLine call in draw order and draws
        // nothing, so ticks holds one position per line the ruler draws.
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                ticks.add(startY);
            }
        });
        // One millimetre in pixels; at a ydpi of 320, for example, it is 320 / 25.4 ≈ 12.60 px, so
        // tick 37 must sit near 466.1 px. Index 37 matching 37 mm means the first line is at y = 0
        // and there is one line per millimetre.
        float mm = ruler.getResources().getDisplayMetrics().ydpi / 25.4f;
        assertTrue(ticks.size() > 50);
        assertEquals(37 * mm, ticks.get(37), 0.01);
    }

    @Test
    public void rc4EncryptsDecryptsCopiesAndReportsErrors() {
        Rc4Activity rc4 = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        // Clicking with both fields empty must flag both input layouts with an error.
        rc4.encryptButton.performClick();
        assertTrue(rc4.keyInputLayout.isErrorEnabled() && rc4.ivInputLayout.isErrorEnabled());

        // The field named keyInput takes the text to process and ivInput takes the key; typing
        // into a field must clear its error.
        rc4.keyInput.setText("Plaintext");
        rc4.ivInput.setText("Key");
        assertFalse(rc4.keyInputLayout.isErrorEnabled());
        rc4.encryptButton.performClick();
        // the published vector: key "Key", plaintext "Plaintext" give BBF316E8D940AF0AD3
        assertEquals("u/MW6NlArwrT", rc4.dropdownView.getText().toString());
        // Feeding the Base64 result back into the same field with the same key must decrypt to the
        // original text.
        rc4.keyInput.setText("u/MW6NlArwrT");
        rc4.decryptButton.performClick();
        assertEquals("Plaintext", rc4.dropdownView.getText().toString());

        // A click on the result card copies the shown result; StandIn.clip() is expected to return
        // it.
        rc4.cardView.performClick();
        assertEquals("Plaintext", StandIn.clip());

        // Input that is not Base64 must set an error and leave the previous result on screen.
        rc4.keyInput.setText("!!not base64!!");
        rc4.decryptButton.performClick();
        assertTrue(rc4.keyInputLayout.isErrorEnabled());
        assertEquals("Plaintext", rc4.dropdownView.getText().toString());

        StandIn.clickUp(rc4);
        assertTrue(rc4.isFinishing());
    }

    @Test
    public void notesOpenTheEditorWhoseCardsMenuAndArrowsWork() {
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // The floating button must start the editor screen; its intent is replayed so
        // Note1Activity gets exactly that intent.
        notes.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(notes).getNextStartedActivity();
        assertEquals(Note1Activity.class.getName(), next.getComponent().getClassName());
        Note1Activity note = Robolectric.buildActivity(Note1Activity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RichEditor editor = note.editor;
        // Firing onPageFinished by hand marks the RichEditor page as loaded, so the style calls
        // below run as javascript: URLs that the shadow records.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // The two arrays pair by index: each formatting card must send the matching RE function,
        // checked as the last evaluated script.
        int[] cards = {R.id.bold, R.id.italic, R.id.strikethrough, R.id.underline};
        String[] styles = {"setBold", "setItalic", "setStrikeThrough", "setUnderline"};
        for (int i = 0; i < cards.length; i++) {
            note.findViewById(cards[i]).performClick();
            assertEquals("javascript:RE." + styles[i] + "();", shadowOf(editor).getLastEvaluatedJavascript());
        }
        Menu menu = ((Toolbar) note.findViewById(R.id.toolbar)).getMenu();
        // Menu items 0 and 1 must send undo and redo; they are passed straight to
        // onOptionsItemSelected without opening the menu.
        note.onOptionsItemSelected(menu.getItem(0));
        assertEquals("javascript:RE.undo();", shadowOf(editor).getLastEvaluatedJavascript());
        note.onOptionsItemSelected(menu.getItem(1));
        assertEquals("javascript:RE.redo();", shadowOf(editor).getLastEvaluatedJavascript());

        // Pressing up on each screen must finish it.
        StandIn.clickUp(note);
        assertTrue(note.isFinishing());
        StandIn.clickUp(notes);
        assertTrue(notes.isFinishing());
    }
}
