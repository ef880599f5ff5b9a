// Replacement for FlycoAnimation's FadeEnter: the view fades in.
package com.flyco.animation.FadeEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 0, 1);
    }
}
