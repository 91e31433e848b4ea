/*
 * Receives a notice when a camera opens and when it closes.
 */
package camera;

public interface CameraCallbacks {
    public void onCameraOpened();

    public void onCameraClosed();
}
