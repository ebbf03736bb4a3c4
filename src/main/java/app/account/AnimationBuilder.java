/*
 * Declares a chainable builder contract: each setter and reset return the builder so calls can be
 * chained, build yields a RefreshLayout, and createAnimator gives a ValueAnimator for a duration.
 */
package app.account;

import android.animation.ValueAnimator;
import android.view.animation.Animation.AnimationListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface AnimationBuilder {

    AnimationBuilder setTarget(RefreshComponent component, boolean reverseOrAppend);

    AnimationBuilder setTargetAt(RefreshComponent component, int targetAt);

    AnimationBuilder setLoop(int delayMillis, boolean reverse);

    AnimationBuilder setListener(AnimationListener listener);

    AnimationBuilder reset();

    RefreshLayout build();

    public ValueAnimator createAnimator(int duration);
}
