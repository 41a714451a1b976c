/*
 * Validates a sheet dialog's text input and, when it is not empty, turns it into the activity's
 * name list, shows it, and saves it as JSON in the app's data directory.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.lib.widget.dialog.sheet.InputSheetDialog;
import app.storage.file.FileHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ralverel.tool.ZjdActivity;

import lib.file.util.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ZjdSubmitClickListener implements View.OnClickListener {
    public final TextInputEditText text;
    public final TextInputLayout inputLayout;
    public final InputSheetDialog dialog;
    public final ZjdActivity activity;

    public ZjdSubmitClickListener(ZjdActivity activity, TextInputEditText text, TextInputLayout inputLayout, InputSheetDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.inputLayout = inputLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty input keeps the dialog open and shows an error instead.
        if (TextUtils.isEmpty(text.getText())) {
            inputLayout.setError("请输入参数");
            inputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // Names are entered separated by spaces
            activity.names = new ArrayList<>(Arrays.asList(text.getText().toString().split(" ")));
            activity.nameView.setNames(activity.names);
            FileUtil.writeFile(FileHelper.getDataPath(activity.getApplicationContext()).concat("/.zjd"), new Gson().toJson(activity.names));
        }
    }
}
