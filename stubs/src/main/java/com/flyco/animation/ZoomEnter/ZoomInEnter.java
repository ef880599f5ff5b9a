// Replacement for FlycoAnimation's ZoomInEnter: the view zooms in.
package com.flyco.animation.ZoomEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 0.5f, 1);
        animate(view, "scaleY", 0.5f, 1);
        animate(view, "alpha", 0, 1);
    }
}
