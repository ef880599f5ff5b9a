// Replacement for FlycoAnimation's SlideBottomExit: the view slides out at the bottom.
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationY", 0, height(view));
        animate(view, "alpha", 1, 0);
    }
}
