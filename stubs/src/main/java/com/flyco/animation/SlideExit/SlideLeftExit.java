// Replacement for FlycoAnimation's SlideLeftExit: the view slides out to the left.
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideLeftExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationX", 0, -width(view));
        animate(view, "alpha", 1, 0);
    }
}
