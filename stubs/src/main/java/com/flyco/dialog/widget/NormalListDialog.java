// Replacement for FlycoDialog's NormalListDialog: a title bar over a list of items, centred.
package com.flyco.dialog.widget;

import android.content.Context;

public class NormalListDialog extends ListBaseDialog {
    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }
}
