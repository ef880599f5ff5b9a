// Replacement for FlycoAnimation's ZoomOutRightExit: the view shrinks away to the right.
package com.flyco.animation.ZoomExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutRightExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 0.475f, 0.1f);
        animate(view, "scaleY", 1, 0.475f, 0.1f);
        animate(view, "translationX", 0, -42, width(view));
        animate(view, "alpha", 1, 1, 0);
    }
}
