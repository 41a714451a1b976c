package com.ralverel.tool;

import app.ui.layout.SystemBarHelper;
import app.ui.layout.BarHideMode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.cyc.R;
import com.ralverel.tool.widget.RulerView;

public class RulerActivity extends AppCompatActivity {

    public RulerView rulerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        SystemBarHelper statusBar = SystemBarHelper.with(this);
        // System bars are hidden so the ruler view can use the whole screen.
        statusBar.hideBar(BarHideMode.FLAG_HIDE_BAR);
        statusBar.apply();

        rulerView = (RulerView) findViewById(R.id.rulerView);

        rulerView.setUnitType(1);


    }
}
