package com.ralverel.tool;

import app.ui.layout.BarStyler;
import app.tool.listener.NoteNavigationClickListener;
import app.tool.listener.FabClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class NoteActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_note);
        BarStyler barStyler = BarStyler.of(this);
        barStyler.setImmersive(true);
        barStyler.setToolbarColor(R.color.appbarColor);
        barStyler.setBackgroundColor(R.color.backgroundColor);
        barStyler.setLightStatusBar(true);
        barStyler.setDimmed(true, 0.2f);
        // Every setting above is made before apply().
        barStyler.apply();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("便签/记事本");
        setSupportActionBar(toolbar);
        // Non-null only because setSupportActionBar() ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Set after setSupportActionBar() so this listener replaces the one installed there.
        toolbar.setNavigationOnClickListener(new NoteNavigationClickListener(this));
        
        ExtendedFloatingActionButton fab=findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }
}
