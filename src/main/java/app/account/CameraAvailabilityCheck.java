/*
 * Probes the camera by opening the highest-indexed camera and starting a preview, returning true
 * when that succeeds or no camera is reported. When any step throws, it returns false only if the
 * device declares the camera feature. The finally block stops and releases whatever camera was
 * opened.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

class CameraAvailabilityCheck implements UnavailabilityCheck {

    /**
     * Empty frame callback that ignores every frame; being static, one instance serves all checks.
     */
    private static final Camera.PreviewCallback previewCallback
            = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
        }
    };

    private Context context;

    CameraAvailabilityCheck(Context activity) {
        this.context = activity;
    }

    @Override
    public boolean test() {
        Camera camera = null;
        try {
            int numCameras = Camera.getNumberOfCameras();
            if (numCameras > 0) {
                // Index numCameras - 1 picks the last camera, e.g. 2 cameras opens index 1.
                camera = Camera.open(numCameras - 1);
                camera.setParameters(camera.getParameters());
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                return true;
            } else {
                // Zero cameras gives the same true result as a successful preview.
                return true;
            }
        } catch (Throwable o) {
            // Opening or previewing failed: only report a problem if the device has a camera
            return !context.getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } finally {
            // camera stays null when open threw, so only a camera that was opened gets stopped and
            // released.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
        }
    }
}
