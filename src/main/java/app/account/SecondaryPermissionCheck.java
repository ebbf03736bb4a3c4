/*
 * Per-permission probes for camera, contacts, fine and coarse location and call-log writing. The
 * whole check fails as soon as one probe returns false or throws.
 */
package app.account;

import android.Manifest;
import android.content.Context;

/** Checks the permissions by trying what they allow; a probe that fails means not granted. */
class SecondaryPermissionCheck implements PermissionCheck {

    @Override
    public boolean checkAll(Context context, String... permissions) {
        for (String permission : permissions) {
            try {
                // Any Throwable, not only an Exception, counts as not granted, and an empty
                // permission list passes.
                if (!probe(context, permission)) {
                    return false;
                }
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }

    private boolean probe(Context context, String permission) throws Throwable {
        switch (permission) {
            case Manifest.permission.CAMERA:
                // Each probe object is built fresh for its permission and used once.
                return new CameraAvailabilityCheck(context).test();
            case Manifest.permission.READ_CONTACTS:
                return new ContactsAvailabilityCheck(context).test();
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return new LocationProviderCheck(context).test();
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return new NetworkLocationCheck(context).test();
            case Manifest.permission.WRITE_CALL_LOG:
                return new CallLogChecker(context).canWriteCallLog();
            // Permissions without a probe are treated as granted.
            default:
                return true;
        }
    }
}
