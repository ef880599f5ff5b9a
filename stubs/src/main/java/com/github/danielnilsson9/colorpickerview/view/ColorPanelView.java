// Replacement for ColorPickerView's ColorPanelView: a panel filled with one colour.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.view.View;

public class ColorPanelView extends View {
    public ColorPanelView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
