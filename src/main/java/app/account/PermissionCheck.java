/*
 * Contract for testing a set of permissions together against a Context.
 */
package app.account;

import android.content.Context;

public interface PermissionCheck {

    boolean checkAll(Context context, String... permissions);
}
