/*
 * Callback that sets up a view with a context and refresh kernel.
 */
package app.account;

import android.content.Context;

public interface ViewInitializer {

    void initView(Context context, RefreshKernel kernel);

}
