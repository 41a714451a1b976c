/*
 * Shows a screen where an image is chosen through the system content picker, decoded into a bitmap
 * and displayed, while the select, generate and save buttons are each handled by a listener object
 * built with this activity. onCreate must run first: it sets up the bars and toolbar, prepares
 * pickIntent and wires the listeners. onActivityResult later replaces bitmap and resets unsaved.
 * The fields are public, so those listeners can read and change this shared state.
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import app.tool.main.LowSelectClickListener;
import app.tool.main.LowGenerateClickListener;
import app.tool.main.LowSaveClickListener;
import app.tool.main.image.ImageConfig;
import lib.file.util.FileUtil;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class LowActivity extends AppCompatActivity {

    public Bitmap bitmap;
    public String imagePath;
    /**
     * One chooser request is reused for every pick; onCreate limits it to image types and allows
     * multiple selection.
     */
    public Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);

    public MaterialButton selectButton;
    public MaterialButton saveButton;
    public MaterialButton generateButton;
    public ImageView imageView;

    /**
     * Cleared whenever a newly picked image is loaded in onActivityResult.
     */
    public boolean unsaved;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 101 is handled, so a cancelled pick leaves the
        // current bitmap untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
                ArrayList<String> paths = new ArrayList<String>();
                if (data != null) {
                    // A multi-select result arrives as ClipData with one item per file, and a
                    // single pick arrives only through getData(); both are turned into file paths
                    // in pick order.
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            ClipData.Item item = data.getClipData().getItemAt(i);
                            paths.add(FileUtil.convertUriToFilePath(getApplicationContext(), item.getUri()));
                        }
                    } else paths.add(FileUtil.convertUriToFilePath(getApplicationContext(), data.getData()));
                }
                // Only the first chosen path is decoded, so any extra selections are ignored here;
                // 1024 by 1024 is the size passed to the decoder.
                bitmap = app.common.util.FileUtil.decodeBitmap(paths.get(0), 1024, 1024);
                imageView.setImageBitmap(bitmap);
                unsaved = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.autoDarkModeEnable(true);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle("LowPoly图片生成");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This sets a static field on ImageConfig, so the value 1200 holds for every later use of
        // that class in the process, not just this screen.
        ImageConfig.maxSize = 1200;
        pickIntent.setType("image/*");
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        selectButton = findViewById(R.id.xztp);
        saveButton = findViewById(R.id.bctp);
        generateButton = findViewById(R.id.sctp);
        imageView = findViewById(R.id.tp);

        DiscreteSeekBar seekbar1 = findViewById(R.id.seekbar1);

        selectButton.setOnClickListener(new LowSelectClickListener(this));

        generateButton.setOnClickListener(new LowGenerateClickListener(this));

        saveButton.setOnClickListener(new LowSaveClickListener(this));
    }
}
