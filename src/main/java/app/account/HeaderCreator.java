/*
 * Factory that builds a header component bound to a kernel.
 */
package app.account;

import android.content.Context;

public interface HeaderCreator {

    HeaderComponent createHeader(Context context, RefreshKernel kernel);

}
