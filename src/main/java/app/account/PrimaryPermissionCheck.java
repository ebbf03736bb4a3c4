/*
 * Grants only if the system reports every requested permission as granted.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks the permissions as the system reports them. */
class PrimaryPermissionCheck implements PermissionCheck {

    @Override
    public boolean checkAll(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted; an empty permission list passes.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
