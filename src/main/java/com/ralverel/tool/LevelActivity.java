/*
 * Shows a spirit level by combining the latest accelerometer and magnetic-field readings into a
 * device orientation, then passing pitch and negated roll to a LevelView and to two degree labels.
 * onCreate only sets up the bars, toolbar and views and gets the SensorManager. onResume registers
 * this activity for both sensors, and onPause and onStop unregister it, so readings arrive only
 * while the screen is in the foreground. Each sensor event recomputes the whole orientation from
 * the two stored readings.
 */
package com.ralverel.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.tool.widget.LevelView;

public class LevelActivity extends AppCompatActivity implements SensorEventListener {

	public SensorManager sensorManager;
	public Sensor accelerometer,magneticSensor;//加速度传感器和磁场传感器
	/**
	 * Each holds the last reading of one sensor. An event replaces only one of them, so every
	 * computation pairs a fresh value with the other sensor's previous value, or with zeros before
	 * that sensor's first event.
	 */
	public float[] gravityValues = new float[3];
	public float[] geomagneticValues = new float[3];
	public float[] rotationMatrix = new float[9];
    public float[] orientationValues = new float[3];//记录方向角结果
	public LevelView levelView;
	public TextView horzText,verticalText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		ImmersionBar statusbar=ImmersionBar.with(this);
		statusbar.fitsSystemWindows(true);
		statusbar.statusBarColor(R.color.appbarColor);
		statusbar.navigationBarColor(R.color.backgroundColor);
		statusbar.autoDarkModeEnable(true);
		statusbar.statusBarDarkFont(true,0.2f);
		statusbar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("水平仪");
		// 设置支持ActionBar
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
        levelView = findViewById(R.id.levelView);
		horzText = findViewById(R.id.tvv_horz);
		verticalText = findViewById(R.id.tvv_vertical);
		//获取传感器管理器
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * This unregistration repeats the one in onPause, so the listener is already removed by now;
	 * it pairs with the registration in onResume.
	 */
	@Override
	public void onStop() {
		//取消注册
		sensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	public void onPause(){
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		//开启
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//获取加速度传感器
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);//获取磁场传感器
        // Both sensors go to the same listener, and onSensorChanged tells them apart by sensor
        // type.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);//注册监听加速度传感器
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册监听磁场传感器

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// 判断是哪个传感器
		switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER://加速度传感器
				gravityValues = event.values.clone();
				break;
            case Sensor.TYPE_MAGNETIC_FIELD://磁场传感器
				geomagneticValues = event.values.clone();
				break;
			default:
				break;
		}
        // The boolean result is ignored. On failure, such as while gravity is still all zeros, the
        // rotation matrix is left unchanged and the previous orientation is computed again.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);//填充数据
        SensorManager.getOrientation(rotationMatrix, orientationValues);//填充数据
		// getOrientation fills index 1 with pitch and index 2 with roll, both in radians. Roll's
		// sign is flipped before display.
		float roll = orientationValues[2];
		float pitch = orientationValues[1];
        
        updateLevel(-roll, pitch);
	}
	/**
	 * horz is the negated roll and lon is the pitch, both in radians, and the view receives them
	 * in the order (lon, horz). The labels truncate toward zero: 0.5 rad is 28.65°, which shows as
	 * "28°", and -0.5 shows as "-28°".
	 */
	public final void updateLevel(float horz, float lon) {

		levelView.setAngle(lon, horz);

		horzText.setText(String.valueOf((int) Math.toDegrees(horz)) + "°");
		verticalText.setText(String.valueOf((int)Math.toDegrees(lon)) + "°");

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
