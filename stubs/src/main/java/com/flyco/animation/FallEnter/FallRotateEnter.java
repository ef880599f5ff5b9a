// Replacement for FlycoAnimation's FallRotateEnter: the view falls in from large, turning.
package com.flyco.animation.FallEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FallRotateEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 2, 1.5f, 1);
        animate(view, "scaleY", 2, 1.5f, 1);
        animate(view, "rotation", 45, -10, 0);
        animate(view, "alpha", 0, 1);
    }
}
