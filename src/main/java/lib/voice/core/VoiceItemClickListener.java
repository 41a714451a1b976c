package lib.voice.core;

import android.view.View;

import app.support.inline.common.shared.Views;

import com.ralverel.tool.VoiceActivity;

import java.io.File;
import java.util.List;

import lib.file.util.FileUtil;
import lib.notice.core.NoticeBar;

/** A voice of the floating list: it is copied over the newest recording of the bound QQ account. */
public class VoiceItemClickListener implements View.OnClickListener {

	/** QQ's folder of accounts under external storage; an account's recordings are in <number>/ptt/. */
	public static final String QQ_DIR = "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/";

	private final VoiceActivity.ItemAdapter adapter;
	private final int position;

	public VoiceItemClickListener(VoiceActivity.ItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		VoiceActivity activity = Views.activityOf(view, VoiceActivity.class);
		String qq = activity.prefs.getString("qq", "无");
		List<File> recordings = VoiceActivity.listSortedFiles(FileUtil.getExternalStorageDir() + QQ_DIR + qq + "/ptt/");
		NoticeBar bar = NoticeBar.create(activity);
		if (qq.equals("无") || recordings.isEmpty()) {
			bar.setTitle("替换失败");
			bar.setText(qq.equals("无") ? "请先绑定QQ" : "未找到QQ录音，请先在QQ中录一段语音");
			bar.setBackgroundColor(0xFFF44336);
		} else {
			FileUtil.copyFile(adapter.items.get(position).get("name").toString(), recordings.get(0).getPath());
			bar.setTitle("替换成功");
			bar.setText(recordings.get(0).getPath());
			bar.setBackgroundColor(0xFF4CAF50);
		}
		bar.show();
	}
}
