// Replacement for FlycoAnimation's FadeExit: the view fades out.
package com.flyco.animation.FadeExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class FadeExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "alpha", 1, 0);
    }
}
