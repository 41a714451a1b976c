/*
 * Runs a translation screen. The user types text, picks source and target language codes from two
 * popup lists anchored to buttons, and taps the floating button to start a
 * Translator.TranslateTask with the current codes and translateCallback. The code fields are
 * shared state: the popup listeners write them, and only the button click reads them, so the last
 * pick before a click is what gets sent. The result view feeds two cards: the copy card puts its
 * text on the clipboard, and the speak card queues it for speech. The speech engine created in
 * onCreate is shut down in onDestroy.
 */
package com.ralverel.tool;

import app.core.common.translate.Translator;
import app.core.common.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import app.tools.common.message.MessageUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.concurrent.Executors;

public class FanActivity extends AppCompatActivity {
    /**
     * Holds the label last picked from either popup. Both listeners overwrite it, so after a
     * target pick it no longer holds the source label.
     */
    public String selectedLanguage;
    /**
     * These default codes are used until an item is picked, and they match the first entry of each
     * popup list.
     */
    public String sourceLang = "auto";
    public String targetLang = "zh-cn";

    public EditText inputText;
    public MaterialButton sourceLangButton, targetLangButton;
    public TextView resultText;
    public MaterialCardView copyCard, speakCard;

    public ListPopupWindow sourceLangPopup,targetLangPopup;
    public TextToSpeech textToSpeech;
    /**
     * Passed to every TranslateTask. It is assigned at the end of onCreate, and the fab listener
     * reads it only at click time, so the task receives the assigned object.
     */
    public Translator.TranslateCallback translateCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan);
        // Settings build up on this builder and take effect only when init() runs after them.
        ImmersionBar statusBar = ImmersionBar.with(FanActivity.this);
        statusBar.fullScreen(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.appbarColor);
        statusBar.autoDarkModeEnable(true);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.fitsSystemWindows(true);
        // Pans the window rather than resizing it when the keyboard opens, so the focused input
        // stays visible.
        statusBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        statusBar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Google翻译");
        setSupportActionBar(toolbar);
        // 启用 ActionBar 的返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // 设置 Toolbar 的导航图标点击事件，用于返回上一级界面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        inputText = findViewById(R.id.editText);
        sourceLangButton = findViewById(R.id.button);
        targetLangButton = findViewById(R.id.button1);
        resultText = findViewById(R.id.textView);
        copyCard = findViewById(R.id.card1);
        speakCard = findViewById(R.id.card2);

        // Uses the application context rather than the activity. The engine is released in
        // onDestroy.
        textToSpeech = new TextToSpeech(getApplicationContext(), null);

        sourceLangPopup = new ListPopupWindow(this);
        // The listener below compares labels by value, not by position, and each label yields one
        // code. For example, position 2 picks the label checked in the third branch and sets
        // sourceLang to "en".
        String[] languages = {"自动检测", "简体中文", "英语", "日语", "韩语", "法语", "俄语", "繁体中文"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, languages);
        sourceLangPopup.setAdapter(adapter);

        sourceLangPopup.setAnchorView(sourceLangButton);
        sourceLangPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The labels are distinct, so exactly one of the separate equality checks matches.
                // That branch sets both the code and the button text.
                sourceLangPopup.dismiss();
                selectedLanguage = languages[position];

                if (selectedLanguage.equals("自动检测")) {
                    sourceLang = "auto";
                    sourceLangButton.setText("自动检测");
                }
                if (selectedLanguage.equals("简体中文")) {
                    sourceLang = "zh-cn";
                    sourceLangButton.setText("简体中文");
                }
                if (selectedLanguage.equals("英语")) {
                    sourceLang = "en";
                    sourceLangButton.setText("英语");
                }
                if (selectedLanguage.equals("日语")) {
                    sourceLang = "ja";
                    sourceLangButton.setText("日语");
                }
                if (selectedLanguage.equals("韩语")) {
                    sourceLang = "ko";
                    sourceLangButton.setText("韩语");
                }
                if (selectedLanguage.equals("法语")) {
                    sourceLang = "fr";
                    sourceLangButton.setText("法语");
                }
                if (selectedLanguage.equals("俄语")) {
                    sourceLang = "ru";
                    sourceLangButton.setText("俄语");
                }
                if (selectedLanguage.equals("繁体中文")) {
                    sourceLang = "zh-tw";
                    sourceLangButton.setText("繁体中文");
                }
            }
        });


        sourceLangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sourceLangPopup.show();
            }
        });


        targetLangPopup = new ListPopupWindow(this);
        // Uses the same labels as the source list but without the auto-detect entry, so every
        // position is shifted by one. Position 0 here yields "zh-cn", while position 0 in the
        // source list yields "auto".
        String[] targetLanguages = {"简体中文", "英语", "日语", "韩语", "法语", "俄语", "繁体中文"};
        ArrayAdapter<String> targetAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, targetLanguages);
        targetLangPopup.setAdapter(targetAdapter);

        targetLangPopup.setAnchorView(targetLangButton);
        targetLangPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                targetLangPopup.dismiss();
                // This overwrites the field the source listener also writes.
                selectedLanguage =  targetLanguages[position];

                if (selectedLanguage.equals("简体中文")) {
                    targetLang = "zh-cn";
                    targetLangButton.setText("简体中文");
                }
                if (selectedLanguage.equals("英语")) {
                    targetLang = "en";
                    targetLangButton.setText("英语");
                }
                if (selectedLanguage.equals("日语")) {
                    targetLang = "ja";
                    targetLangButton.setText("日语");
                }
                if (selectedLanguage.equals("韩语")) {
                    targetLang = "ko";
                    targetLangButton.setText("韩语");
                }
                if (selectedLanguage.equals("法语")) {
                    targetLang = "fr";
                    targetLangButton.setText("法语");
                }
                if (selectedLanguage.equals("俄语")) {
                    targetLang = "ru";
                    targetLangButton.setText("俄语");
                }
                if (selectedLanguage.equals("繁体中文")) {
                    targetLang = "zh-tw";
                    targetLangButton.setText("繁体中文");
                }
            }
        });


        targetLangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetLangPopup.show();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a red message and starts no task. Text made only of spaces has
                // nonzero length, so it is sent.
                if (TextUtils.isEmpty(inputText.getText().toString())) {
                    MessageUtil.showMessage((Activity) view.getContext(), "温馨提示", "你还没有输入内容", 0XFFF44336);
                } else {
                    LoadingDialog.show(view.getContext());
                    Translator translator = new Translator();
                    // Each click creates a new Translator and a new cached thread pool for its
                    // task. The codes and text are read at this moment, so later picks do not
                    // affect a task already started.
                    translator.new TranslateTask(view.getContext(), sourceLang, targetLang, inputText.getText().toString(), translateCallback).executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });

        speakCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_ADD appends to any speech still playing, so repeated taps play one after
                // another instead of cutting each other off.
                textToSpeech.speak(resultText.getText().toString(), TextToSpeech.QUEUE_ADD, null);
            }
        });


        copyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "clipboard" is only the clip's label. The copied content is whatever the result
                // view shows right now, which may be empty.
                ClipData clip = ClipData.newPlainText("clipboard", resultText.getText().toString());
                clipboard.setPrimaryClip(clip);
                MessageUtil.showMessage((Activity) view.getContext(), "复制成功", "已将内容复制到剪切板", 0XFF4CAF50);
            }
        });


        // Assigned after the click listeners are registered. This is fine because those listeners
        // read the field only when clicked, and that happens after onCreate returns.
        translateCallback = new Translator.TranslateCallback() {
        };

    }

    // 释放TextToSpeech实例
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the engine created in onCreate. Nothing recreates it, so this instance cannot
        // speak after this point.
        textToSpeech.shutdown();
    }
}
