package app.utils.camera.preview;

/** Whether the app holds the camera: set while CameraHelper has it open. */
public final class CameraLock {
    private static boolean locked;

    public static void setLocked(boolean locked) {
        CameraLock.locked = locked;
    }
}
