// Replacement for FlycoAnimation's Jelly: the view wobbles in like jelly.
package com.flyco.animation;

import android.view.View;

public class Jelly extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1);
        animate(view, "scaleY", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1);
        animate(view, "alpha", 0.2f, 1);
    }
}
