/*
 * Handle for components to toggle dragging and reach the host layout.
 */
package app.account;

import android.view.ViewGroup;

public interface RefreshKernel {

    RefreshKernel setDragEnabled(boolean enabled);

    ViewGroup getLayout();
}
