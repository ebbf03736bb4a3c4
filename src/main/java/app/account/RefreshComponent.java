/*
 * Contract for a pull-to-refresh header or footer view. The layout reports state changes, drag
 * movement, release and finish to it. Setup, animation start and finish calls also pass a
 * RefreshKernel, which the component can use to act back on the layout, for example to toggle
 * dragging.
 */
package app.account;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshComponent extends OnStateChangedListener {

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight);

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, int oldState, int newState);

    void onMoving(float percent, int height, int maxDragHeight);

    void onReleased(boolean variable, float offsetPercent, int headerHeight, int canReleaseHeight, int showUpHeight);

    int onFinish(RefreshKernel kernel, boolean success);

    boolean isSupportHorizontalDrag();
}
