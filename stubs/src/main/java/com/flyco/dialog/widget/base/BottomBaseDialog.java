// Replacement for FlycoDialog's BottomBaseDialog: a BaseDialog shown at the bottom of the screen,
// full width unless a width scale is set.
package com.flyco.dialog.widget.base;

import android.content.Context;

public abstract class BottomBaseDialog extends BaseDialog {
    public BottomBaseDialog(Context context) {
        super(context);
        bottom = true;
    }
}
