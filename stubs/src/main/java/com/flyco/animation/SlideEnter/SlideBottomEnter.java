// Replacement for FlycoAnimation's SlideBottomEnter: the view slides in from the bottom.
package com.flyco.animation.SlideEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationY", height(view), 0);
        animate(view, "alpha", 0.2f, 1);
    }
}
