// Replacement for FlycoAnimation's RubberBand: the view stretches and springs back.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class RubberBand extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 1.25f, 0.75f, 1.15f, 1);
        animate(view, "scaleY", 1, 0.75f, 1.25f, 0.85f, 1);
    }
}
