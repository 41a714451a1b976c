package app.utils.camera.preview;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** Opens the back camera and shows its preview on a surface; one shared instance. */
public class CameraHelper {
    public static CameraHelper instance;
    public Camera camera;

    public CameraHelper(Application application) {
    }

    /** Opens the camera unless it is open already, then starts its preview on the holder. */
    public void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            CameraLock.setLocked(true);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            CameraLock.setLocked(false);
        }
    }
}
