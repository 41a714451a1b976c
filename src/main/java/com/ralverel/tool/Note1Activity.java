/*
 * Hosts a rich-text editor screen: onCreate styles the system bars through ImmersionBar, installs
 * the toolbar as the action bar and hands this activity to the click listeners of the navigation
 * icon and four formatting cards. The editor is kept in a public field that later calls use. The
 * options menu is inflated from a resource, and a selected item is told apart by its title text to
 * undo or redo in the editor.
 */
package com.ralverel.tool;

import app.tool.listener.BoldClickListener;
import app.tool.listener.StrikethroughClickListener;
import app.tool.listener.NavigationClickListener;
import app.tool.listener.ItalicClickListener;
import app.tool.listener.UnderlineClickListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.card.MaterialCardView;

import jp.wasabeef.richeditor.RichEditor;

public class Note1Activity extends AppCompatActivity {
    public RichEditor editor;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note1);
        // All bar settings below are collected on one builder and only take effect when init()
        // runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fullScreen(true);
        // Set before init(), like the other settings.
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        immersionBar.init();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the toolbar free of text; it is set before the toolbar becomes the
        // action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Stored in the field so the undo and redo calls in onOptionsItemSelected can reach it; it
        // is also public.
        editor = (RichEditor) findViewById(R.id.editor);
        editor.setPadding(16,16,16,16);
        ((MaterialCardView) findViewById(R.id.bold)).setOnClickListener(new BoldClickListener(this));
        ((MaterialCardView) findViewById(R.id.italic)).setOnClickListener(new ItalicClickListener(this));
        ((MaterialCardView) findViewById(R.id.strikethrough)).setOnClickListener(new StrikethroughClickListener(this));
        ((MaterialCardView) findViewById(R.id.underline)).setOnClickListener(new UnderlineClickListener(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their exact title, so a menu title that differs from these strings
        // triggers nothing.
        String title=(String) item.getTitle();
        // Both checks run independently; an item matching neither still goes to the superclass
        // call below.
        if(title.equals("撤销"))editor.undo();
        if(title.equals("重做"))editor.redo();
        return super.onOptionsItemSelected(item);
    }
}
