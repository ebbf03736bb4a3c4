/*
 * Contract for a swipeable row view. It is set up with an AnimationBuilder and views, animates its
 * offset, reports swiping and open state, takes a lock flag and a click listener, and receives raw
 * touch events.
 */
package app.account;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface SwipeLayoutDelegate {
    void setup(AnimationBuilder builder, View backView, View valueAnimator);
    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int position);
    void animateOffset(int animateDirection, int finishThreshold, int duration);
    View getView();
    View getSwipeView();
    void setListener(ClickListener listener);
    void setLocked(boolean locked);
    boolean isSwiping();
    boolean isOpen();
    void handleTouch(MotionEvent event);
}
