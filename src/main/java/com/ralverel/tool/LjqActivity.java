/*
 * Shows a full-screen camera preview through the shared CameraHelper.instance, switched on and off
 * by a toggle button. The camera can open only once the SurfaceView's surface exists. startPreview
 * opens it at once if surfaceReady is set; otherwise it registers this activity as the holder
 * callback, and surfaceCreated opens it later. onResume starts the preview and onPause releases
 * the camera. An open failure shows a toast instead of propagating.
 */
package com.ralverel.tool;

import app.utils.camera.preview.CameraLock;
import app.utils.camera.preview.CameraHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;

public class LjqActivity extends Activity implements SurfaceHolder.Callback,CompoundButton.OnCheckedChangeListener{
	public SurfaceView surfaceView;
	public ToggleButton cameraSwitch;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startPreview uses it to choose
     * between opening now and waiting for the surface.
     */
    public boolean surfaceReady;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ljq);
		ImmersionBar statusbar=ImmersionBar.with(this);
		statusbar.hideBar(BarHide.FLAG_HIDE_BAR);
		statusbar.init();
        // The helper is a static shared across the app, built once from the Application context so
        // it does not hold this activity.
        if (CameraHelper.instance == null) {
            CameraHelper.instance = new CameraHelper(getApplication());
        }
        surfaceReady = false;
		cameraSwitch = (ToggleButton) findViewById(R.id.camera_swicth);
		cameraSwitch.setOnCheckedChangeListener(this);
	}
	@Override
    public void onDestroy() {
        CameraHelper.instance.release();
		super.onDestroy();
	}
	@Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }
    /**
     * After the helper's own release, any camera still held is unlocked, released and set to null,
     * so the next open starts from no camera.
     */
    public final void releaseCamera(){
        CameraHelper.instance.release();
        CameraHelper helper = CameraHelper.instance;
        if (helper.camera != null) {
            CameraLock.setLocked(false);
            helper.camera.release();
            helper.camera = null;
        }
    }
	@Override
    public void onResume() {
		super.onResume();
        startPreview();
    }
    public final void startPreview(){
        // The view is looked up on every call, so surfaceView stays null until the first
        // startPreview.
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            try {
                CameraHelper.instance.open(surfaceHolder);
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes the open happen only once per surface lifetime. After surfaceDestroyed
        // clears it, a new surface opens the camera again.
        if (!surfaceReady) {
            surfaceReady = true;
            try {
                CameraHelper.instance.open(holder);
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the surface and starts the preview; unchecked hides it and releases the
        // camera. The null checks cover a toggle made before startPreview has ever run.
        if (isChecked) {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            startPreview();
        } else {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.INVISIBLE);
            }
            releaseCamera();
        }

    }
}
