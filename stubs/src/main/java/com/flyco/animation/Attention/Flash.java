// Replacement for FlycoAnimation's Flash: the view blinks twice.
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class Flash extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 1, 0, 1, 0, 1);
    }
}
