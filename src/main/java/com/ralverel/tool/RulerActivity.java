/*
 * Shows a full-screen ruler: both system bars are hidden and the layout's RulerView is switched to
 * unit type 1.
 */
package com.ralverel.tool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.tool.widget.RulerView;

public class RulerActivity extends AppCompatActivity {

    public RulerView rulerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        ImmersionBar statusBar = ImmersionBar.with(this);
        // FLAG_HIDE_BAR hides the status and navigation bars together; nothing changes until
        // init().
        statusBar.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBar.init();

        rulerView = (RulerView) findViewById(R.id.rulerView);

        rulerView.setUnitType(1);


    }
}
