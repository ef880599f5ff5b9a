// Replacement for FlycoAnimation's ShakeHorizontal: the view shakes from side to side.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ShakeHorizontal extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationX", 0, -25, 25, -25, 25, -15, 15, -5, 0);
    }
}
