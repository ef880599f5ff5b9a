// Replacement for FlycoAnimation's FlipVerticalSwingEnter: the view turns in about its horizontal axis and swings.
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FlipVerticalSwingEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "rotationX", 90, -15, 15, 0);
        animate(view, "alpha", 0.25f, 0.5f, 0.75f, 1);
    }
}
