// Replacement for FlycoAnimation's Tada: the view grows and wobbles.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class Tada extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1);
        animate(view, "scaleY", 1, 0.9f, 1.1f, 1.1f, 1.1f, 1);
        animate(view, "rotation", 0, -3, 3, -3, 3, 0);
    }
}
