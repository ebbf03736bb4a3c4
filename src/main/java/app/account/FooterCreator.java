/*
 * Factory that builds a footer component bound to a kernel.
 */
package app.account;

import android.content.Context;

public interface FooterCreator {

    FooterComponent createFooter(Context context, RefreshKernel kernel);

}
