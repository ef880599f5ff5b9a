// Replacement for FlycoAnimation's ZoomOutBottomExit: the view shrinks away to the bottom.
package com.flyco.animation.ZoomExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutBottomExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 0.475f, 0.1f);
        animate(view, "scaleY", 1, 0.475f, 0.1f);
        animate(view, "translationY", 0, -60, height(view));
        animate(view, "alpha", 1, 1, 0);
    }
}
