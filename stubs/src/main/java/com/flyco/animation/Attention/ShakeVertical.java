// Replacement for FlycoAnimation's ShakeVertical: the view shakes up and down.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ShakeVertical extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationY", 0, -25, 25, -25, 25, -15, 15, -5, 0);
    }
}
