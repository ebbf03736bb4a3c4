/*
 * Combines two permission checks, requiring both to pass.
 */
package app.account;

import android.content.Context;

public final class PermissionChecker implements PermissionCheck {

    private final static PermissionCheck primaryCheck = new PrimaryPermissionCheck();
    private final static PermissionCheck secondaryCheck = new SecondaryPermissionCheck();

    @Override
    public boolean checkAll(Context context, String... permissions) {
        // The secondary check runs first; && short-circuits, so the primary check is skipped when
        // the secondary fails.
        return secondaryCheck.checkAll(context, permissions)
                && primaryCheck.checkAll(context, permissions);
    }
}
