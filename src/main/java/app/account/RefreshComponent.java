package app.account;

import android.view.View;

public interface RefreshComponent extends RefreshListener {

    CachePolicy getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight);

    View getView();

    void onStateChanged(AnimationBuilder refreshLayout, int oldState, int newState);

    void onMoving(float percent, int height, int maxDragHeight);

    void onReleased(boolean variable, float offsetPercent, int headerHeight, int canReleaseHeight, int showUpHeight);

    int onFinish(RefreshKernel kernel, boolean success);

    boolean isSupportHorizontalDrag();
}
