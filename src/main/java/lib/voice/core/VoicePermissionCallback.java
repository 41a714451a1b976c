/*
 * When every permission is granted, rebuilds the activity's item list from the files in
 * 蓝黄收音机/QQ语音/ under external storage. It then shows the list as an overlay window at the right
 * edge, vertically centred. Any earlier overlay is removed first through the static floatingList.
 * A denial sends the user to the settings for the denied permissions.
 */
package lib.voice.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.ralverel.tool.VoiceActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import lib.file.util.FileUtil;
import lib.permission.core.PermissionCallback;
import lib.permission.core.PermissionRequester;

/** The start button: with both permissions, floats the list of voices over other apps; else opens the settings. */
public class VoicePermissionCallback implements PermissionCallback {

	/** The floating list on screen, replaced by the next one. */
	public static View floatingList;

	private final VoiceActivity activity;

	public VoicePermissionCallback(VoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted(List<String> permissions, boolean all) {
		// A partial grant changes nothing here.
		if (!all) {
			return;
		}
		// Clearing first keeps repeated starts from listing each file again.
		activity.itemList.clear();
		for (File file : VoiceActivity.listSortedFiles(FileUtil.getExternalStorageDir().concat("/蓝黄收音机/QQ语音/"))) {
			// Each file gets its own map holding its path under "name", which is the key
			// VoiceItemClickListener copies from. infoMap ends up pointing at the last file's map.
			activity.infoMap = new HashMap<>();
			activity.infoMap.put("name", file.getPath());
			activity.itemList.add(activity.infoMap);
		}
		WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// The static field keeps track of the overlay across callback instances. Removing it
		// before adding the new one leaves a single list on screen.
		if (floatingList != null) {
			windowManager.removeView(floatingList);
		}
		// The root is null because the overlay has no parent view; the window manager supplies its
		// layout params.
		floatingList = activity.getLayoutInflater().inflate(R.layout.float_voice, null);
		RecyclerView list = floatingList.findViewById(R.id.rv);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.setAdapter(activity.new ItemAdapter(activity.itemList));
		// TYPE_APPLICATION_OVERLAY draws over other apps. FLAG_NOT_FOCUSABLE keeps key input going
		// to the app underneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		windowManager.addView(floatingList, params);
	}

	@Override
	public void onDenied(List<String> permissions, boolean never) {
		PermissionRequester.openSettings(activity, permissions);
	}
}
