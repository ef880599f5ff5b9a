// Replacement for FlycoAnimation's ZoomInExit: the view grows as it fades out.
package com.flyco.animation.ZoomExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 1, 1.5f);
        animate(view, "scaleY", 1, 1.5f);
        animate(view, "alpha", 1, 0);
    }
}
