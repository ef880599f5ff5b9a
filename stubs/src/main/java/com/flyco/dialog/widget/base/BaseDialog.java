// Replacement for FlycoDialog's BaseDialog: a dialog whose subclass gives its content, sized as a
// share of the screen, with animations played on show and dismiss.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog extends Dialog {
    protected final Context context;
    protected boolean bottom;
    private float widthScale = -1;
    private float heightScale = -1;
    private boolean dim = true;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private FrameLayout container;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's content. */
    public abstract View onCreateView();

    /** Applies the settings to the content just before the dialog shows. */
    public abstract void setUiBeforShow();

    public void widthScale(float scale) {
        widthScale = scale;
        applyWindow();
    }

    public void heightScale(float scale) {
        heightScale = scale;
        applyWindow();
    }

    public void dimEnabled(boolean enabled) {
        dim = enabled;
        applyWindow();
    }

    public void showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
    }

    public void dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(context);
        View content = onCreateView();
        if (content != null) {
            container.addView(content);
        }
        setContentView(container);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyWindow();
        setUiBeforShow();
        if (showAnim != null) {
            showAnim.playOn(container);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim != null && container != null && isShowing()) {
            dismissAnim.playOn(container);
            container.postDelayed(new DismissTask(), dismissAnim.duration);
        } else {
            super.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = widthScale > 0 ? (int) (dm.widthPixels * widthScale)
                : bottom ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (dm.widthPixels * 0.88f);
        int height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        if (dim) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    class DismissTask implements Runnable {
        public void run() {
            BaseDialog.super.dismiss();
        }
    }
}
