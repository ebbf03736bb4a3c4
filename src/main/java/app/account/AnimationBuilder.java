package app.account;

import android.animation.ValueAnimator;

public interface AnimationBuilder {

    AnimationBuilder setTarget(RefreshComponent component, boolean reverseOrAppend);

    AnimationBuilder setTargetAt(RefreshComponent component, int targetAt);

    AnimationBuilder setLoop(int delayMillis, boolean reverse);

    AnimationBuilder setListener(AnimationListener listener);

    AnimationBuilder reset();

    RefreshHost build();

    public ValueAnimator createAnimator(int duration);
}
