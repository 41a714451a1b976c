/*
 * Builds the notes list screen: styles the status and navigation bars, sets a fixed toolbar title
 * and wires the navigation icon and an extended floating action button. Both listeners get this
 * activity, and what they do is left to them.
 */
package com.ralverel.tool;

import app.tool.listener.NoteNavigationClickListener;
import app.tool.listener.FabClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class NoteActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // Same bar styling as the editor screen, minus full screen and keyboard handling.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        // Every setting above is made before init().
        immersionBar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Unlike the editor screen, this title is shown and is set before the toolbar becomes the
        // action bar.
        toolbar.setTitle("便签/记事本");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NoteNavigationClickListener(this));
        
        // The layout must contain a view with this id, or the listener call fails.
        ExtendedFloatingActionButton fab=findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }
}
