// Replacement for FlycoAnimation's BaseAnimatorSet: one animation of a view, made of property
// animators that play together.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimatorSet {
    /** One length, in ms, that suits a dialog's show and dismiss. */
    public long duration = 500;
    private final List<Animator> animators = new ArrayList<>();

    /** Adds the animators that make up this animation, through animate(). */
    protected abstract void setAnimation(View view);

    protected void animate(View view, String property, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, property, values));
    }

    protected static float width(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    protected static float height(View view) {
        return view.getResources().getDisplayMetrics().heightPixels;
    }

    public void playOn(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        animators.clear();
        setAnimation(view);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
