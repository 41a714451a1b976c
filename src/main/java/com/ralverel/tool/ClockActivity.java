/*
 * Shows a full-screen clock that keeps the display on. Once a second it writes the current time
 * into a ticker view and the date into a text view. A Timer started in onCreate drives these
 * updates, and onDestroy cancels it.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.robinhood.ticker.TickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockActivity extends AppCompatActivity  {

	
	public Timer timer = new Timer();
	public TimerTask timerTask;
	
	public TickerView timeView;
	public TextView dateView;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_clock);
		ImmersionBar systemBar = ImmersionBar.with(this);
		systemBar.hideBar(BarHide.FLAG_HIDE_BAR);
		systemBar.init();
		
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		timeView = findViewById(R.id.tickerView);
		dateView = (TextView)findViewById(R.id.textView);
		timeView.setAnimationInterpolator(new OvershootInterpolator());
		// Only digits are given as the ticker's character list.
		timeView.setCharacterLists("0123456789");
		
		
		// The first run is immediate (delay 0), then the task repeats every 1000 ms on the timer's
		// own background thread.
		timer.scheduleAtFixedRate(timerTask = new TimerTask() {
			@Override
			public void run() {
				// Views may only be changed on the UI thread, so each tick posts its update there.
				runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            
							// HH gives a 24-hour clock, so seven seconds past 9:05 pm shows as
							// 21:05:07.
							timeView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
							dateView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
							
                        }
                    });
			}
		}, 0, 1000);
	}
	
	@Override
	public void onDestroy() {
		// The timer thread would outlive the screen and keep updating its views.
		timer.cancel();
		super.onDestroy();
	}
}
