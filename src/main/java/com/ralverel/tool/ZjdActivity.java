package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.lib.widget.dialog.sheet.InputSheetDialog;
import app.storage.file.FileHelper;
import app.ui.listener.ZjdSubmitClickListener;

import com.dravinor.cyc.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.widget.NameWheelView;

import lib.file.util.FileUtil;

import java.util.ArrayList;

/**
 * Decision wheel: the names typed into the input sheet are drawn as a wheel and kept as JSON in
 * ".zjd" under the data path, from where the next start reads them.
 */
public class ZjdActivity extends AppCompatActivity {

	public ArrayList<String> names = new ArrayList<>();
	public NameWheelView nameView;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_zjd);
		nameView = findViewById(R.id.nameView);
		String path = FileHelper.getDataPath(getApplicationContext()).concat("/.zjd");
		if (FileUtil.exists(path)) {
			names = new Gson().fromJson(FileUtil.readFile(path), new TypeToken<ArrayList<String>>() {}.getType());
			nameView.setNames(names);
		}
		final InputSheetDialog dialog = new InputSheetDialog(this);
		dialog.submitButton.setOnClickListener(new ZjdSubmitClickListener(this, dialog.editText, dialog.inputLayout, dialog));
		findViewById(R.id.inputButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.show();
			}
		});
	}
}
