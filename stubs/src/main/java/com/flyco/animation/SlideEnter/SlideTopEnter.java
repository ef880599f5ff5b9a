// Replacement for FlycoAnimation's SlideTopEnter: the view slides in from the top.
package com.flyco.animation.SlideEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideTopEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "translationY", -height(view), 0);
        animate(view, "alpha", 0.2f, 1);
    }
}
