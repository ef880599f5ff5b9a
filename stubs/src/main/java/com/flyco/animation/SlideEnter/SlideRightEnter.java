// Replacement for FlycoAnimation's SlideRightEnter: the view slides in from the right.
package com.flyco.animation.SlideEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideRightEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationX", width(view), 0);
        animate(view, "alpha", 0.2f, 1);
    }
}
