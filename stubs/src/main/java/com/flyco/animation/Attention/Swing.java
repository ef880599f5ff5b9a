// Replacement for FlycoAnimation's Swing: the view swings about its centre.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class Swing extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
    }
}
