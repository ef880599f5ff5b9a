// Replacement for FlycoAnimation's NewsPaperEnter: the view spins in while it grows.
package com.flyco.animation;

import android.view.View;

public class NewsPaperEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animate(view, "scaleX", 0.1f, 0.5f, 1);
        animate(view, "scaleY", 0.1f, 0.5f, 1);
        animate(view, "alpha", 0, 1);
        animate(view, "rotation", 1080, 720, 360, 0);
    }
}
