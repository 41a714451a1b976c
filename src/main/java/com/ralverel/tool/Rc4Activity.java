/*
 * Builds the RC4 encrypt/decrypt screen: onCreate styles the system bars, sets up the toolbar,
 * looks up the key and IV inputs, a dropdown, a card and two buttons, and stores them in public
 * fields. Editing either input clears the error shown on its layout. Up navigation, encrypt,
 * decrypt and card clicks go to separate listener objects, each handed this activity, so the views
 * are reachable from them through these fields.
 */
package com.ralverel.tool;

import app.tool.core.Rc4NavigationClickListener;
import app.tool.core.Rc4EncryptClickListener;
import app.tool.core.Rc4DecryptClickListener;
import app.tool.core.Rc4CardClickListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class Rc4Activity extends AppCompatActivity {

    /**
     * Every view field is null until onCreate assigns it from R.layout.activity_rc4.
     */
    public AutoCompleteTextView dropdownView;
    public TextInputEditText keyInput, ivInput;
    public TextInputLayout keyInputLayout, ivInputLayout;
    public MaterialButton encryptButton, decryptButton;
    public MaterialCardView cardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc4);

        // The ImmersionBar calls below only collect settings; none take effect until init() runs
        // at the end.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.navigationBarDarkIcon(true);
        statusBar.autoDarkModeEnable(true);
        statusBar.init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("RC4加解密");
        // setSupportActionBar has to come first, or getSupportActionBar() on the next line returns
        // null and throws.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new Rc4NavigationClickListener(this));

        // 获取 UI 控件
        keyInput = findViewById(R.id.textInputEditText);
        // Each input is paired with its layout: the un-suffixed ids are the key and the
        // "1"-suffixed ids are the IV, and errors are set on the layouts.
        keyInputLayout = findViewById(R.id.textInputLayout);
        ivInput = findViewById(R.id.textInputEditText1);
        ivInputLayout = findViewById(R.id.textInputLayout1);
        dropdownView = findViewById(R.id.textview);
        cardView = findViewById(R.id.card1);
        encryptButton = findViewById(R.id.jia);
        decryptButton = findViewById(R.id.jie);
        // 添加输入框文本变化监听器
        keyInput.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged runs ahead of every edit, so any error on the key layout
            // disappears as soon as the user types, deletes or pastes; turning error display off
            // also drops the space reserved for the message.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本改变前的处理
                keyInputLayout.setErrorEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same clearing rule as the key field, applied to the IV layout.
        ivInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本改变前的处理
                ivInputLayout.setErrorEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 加密加密/解密按钮单击监听器
        encryptButton.setOnClickListener(new Rc4EncryptClickListener(this));
        decryptButton.setOnClickListener(new Rc4DecryptClickListener(this));
        cardView.setOnClickListener(new Rc4CardClickListener(this));
    }


}
