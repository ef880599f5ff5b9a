// Replacement for FlycoAnimation's SlideRightExit: the view slides out to the right.
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideRightExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationX", 0, width(view));
        animate(view, "alpha", 1, 0);
    }
}
