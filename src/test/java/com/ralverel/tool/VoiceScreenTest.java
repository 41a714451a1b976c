/*
 * Checks the voice screen. On first start it unpacks bundled recordings into the voices folder,
 * which it counts. It also imports picked audio files, binds an account number kept in
 * preferences, and shows storage and overlay permission cards. Its floating list copies a chosen
 * recording over the newest file in the account's ptt folder. grantOverlay runs before each test,
 * so overlay permission starts granted and only tests that revoke it see the missing state. Every
 * start builds a fresh VoiceActivity over the same files and preferences.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;

import lib.file.util.FileUtil;
import lib.voice.core.VoiceItemClickListener;
import lib.voice.core.VoicePermissionCallback;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VoiceScreenTest {

    /**
     * The folder the screen fills and counts.
     */
    private File voices;

    @Before
    public void grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        voices = new File(FileUtil.getExternalStorageDir() + "/蓝黄收音机/QQ语音/");
    }

    @Test
    public void firstStartUnpacksBundledVoicesOnce() {
        // The first start unpacks three files. A second start does not refill the folder, so the
        // deleted file stays gone and the count drops to 2.
        assertEquals("共3条音频", start().voiceCountText.getText().toString());
        assertEquals(3, voices.list().length);
        new File(voices, voices.list()[0]).delete();
        assertEquals("not unpacked again", "共2条音频", start().voiceCountText.getText().toString());
    }

    @Test
    public void importCopiesPickedFilesIntoVoiceFolder() throws Exception {
        VoiceActivity voice = start();
        File picked = File.createTempFile("mine", ".amr");
        File second = File.createTempFile("mine", ".amr");
        voice.importButton.performClick();
        // The import button asks for audio of any type through an activity started for a result.
        Intent request = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", request.getType());
        // Both picks travel in the ClipData, not in the intent's data, so each item is copied.
        ClipData both = ClipData.newRawUri("", Uri.fromFile(picked));
        both.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(both);
        shadowOf(voice).receiveResult(request, Activity.RESULT_OK, result);
        // The banner lists each copied path on its own line after its title.
        assertEquals("导入成功\n" + voices + "/" + picked.getName() + "\n" + voices + "/" + second.getName() + "\n",
                StandIn.banner(voice, "导入成功", 0xFF4CAF50));
        assertTrue(new File(voices, picked.getName()).exists());
        assertTrue(new File(voices, second.getName()).exists());
        // The 3 unpacked files plus the 2 imported ones make 5.
        assertEquals("共5条音频", voice.voiceCountText.getText().toString());
    }

    @Test
    public void bindsQqAndShowsTutorial() {
        VoiceActivity voice = start();
        assertEquals("未绑定QQ", voice.qqAccountText.getText().toString());
        voice.qqBindButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the number left empty, confirming sets an error and keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入QQ号", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText)).setText("10001");
        // A valid number closes the dialog and updates the label, the button text and the card's
        // stroke colour.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("10001 切换QQ", voice.qqAccountText.getText() + " " + voice.qqBindButton.getText());
        assertEquals(0xFF4CAF50, voice.qqCard.getStrokeColor());
        // A new screen reads the stored number back, with the OK icon shown.
        VoiceActivity again = start();
        assertEquals("10001", again.qqAccountText.getText().toString());
        assertEquals(View.VISIBLE, again.qqOkIcon.getVisibility());

        voice.tutorialButton.performClick();
        ShadowLooper.idleMainLooper();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionCardsShowGrantedAndMissing() {
        // Overlay permission is revoked before the screen is built; storage is reported as
        // granted.
        ShadowSettings.setCanDrawOverlays(false);
        VoiceActivity voice = start();
        assertEquals("已获取储存权限", voice.storageStatusText.getText().toString());
        assertEquals(0xFF4CAF50, voice.storageCard.getStrokeColor());
        assertEquals(View.GONE, voice.storageGrantButton.getVisibility());
        assertEquals("未获取悬浮窗权限", voice.floatStatusText.getText().toString());
        assertEquals(0xFFF44336, voice.floatCard.getStrokeColor());
        assertEquals(View.VISIBLE, voice.floatGrantButton.getVisibility());
        // Building the screen without overlay permission has already started the overlay settings
        // intent, with no click.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(voice).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // With permission granted now, the click refreshes the card to the granted state.
        voice.floatGrantButton.performClick();
        assertEquals("已获取悬浮窗权限", voice.floatStatusText.getText().toString());
        assertEquals(View.GONE, voice.floatGrantButton.getVisibility());
    }

    @Test
    public void floatingListReplacesNewestRecording() throws Exception {
        VoiceActivity voice = start();
        // The ptt folder is built from the storage root, QQ_DIR and the account number that is
        // bound below.
        File ptt = new File(FileUtil.getExternalStorageDir() + VoiceItemClickListener.QQ_DIR + "10001/ptt/2024");
        ptt.mkdirs();
        File older = recording(ptt, "old.amr", 1000);
        // Modified times of 1000 and 2000 ms make new.amr the newest recording.
        File newest = recording(ptt, "new.amr", 2000);
        voice.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // The floating list is held in a static field; its three rows are the three unpacked
        // voices.
        RecyclerView list = VoicePermissionCallback.floatingList.findViewById(R.id.rv);
        assertEquals(3, list.getChildCount());
        // The name entry of an item holds a file path, read below as a File.
        String chosen = voice.itemList.get(1).get("name").toString();

        list.getChildAt(1).performClick();
        // With no account bound, replacing fails and says so.
        assertEquals("替换失败\n请先绑定QQ\n", StandIn.banner(voice, "替换失败", 0xFFF44336));
        // commit writes synchronously, so the next click already sees the number.
        voice.prefs.edit().putString("qq", "10001").commit();
        list.getChildAt(1).performClick();
        assertEquals("替换成功\n" + newest + "\n", StandIn.banner(voice, "替换成功", 0xFF4CAF50));
        // The chosen file's bytes replace the newest recording, while the older one keeps its
        // content.
        assertArrayEquals(Files.readAllBytes(new File(chosen).toPath()), Files.readAllBytes(newest.toPath()));
        assertEquals("old", new String(Files.readAllBytes(older.toPath())));

        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, the button sends the user to the overlay settings instead.
        voice.findViewById(R.id.fab).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(voice).getNextStartedActivity().getAction());
    }

    private static VoiceActivity start() {
        return Robolectric.buildActivity(VoiceActivity.class).setup().get();
    }

    private static File recording(File folder, String name, long time) throws Exception {
        File file = new File(folder, name);
        // Content is the first three letters of the name, so old.amr holds "old"; names shorter
        // than three characters would throw.
        Files.write(file.toPath(), name.substring(0, 3).getBytes());
        file.setLastModified(time);
        return file;
    }
}
