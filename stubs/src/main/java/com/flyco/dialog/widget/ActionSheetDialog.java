// Replacement for FlycoDialog's ActionSheetDialog: the list of items as a sheet at the bottom of
// the screen, with a cancel button under it that closes it.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.flyco.dialog.utils.CornerUtils;

public class ActionSheetDialog extends ListBaseDialog {
    private String cancelText = "Cancel";
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private float cancelTextSize = 17.5f;
    private Button cancelButton;

    /**
     * The animateView argument is ignored in this stub, whereas in FlycoDialog the view passed
     * here is animated behind the sheet while it shows and hides.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
        bottom = true;
    }

    public void cancelText(String text) { cancelText = text; }
    public void cancelTextColor(int color) { cancelTextColor = color; }
    public void cancelTextSize(float size) { cancelTextSize = size; }

    @Override
    public View onCreateView() {
        View list = super.onCreateView();
        cancelButton = new Button(context);
        cancelButton.setAllCaps(false);
        cancelButton.setOnClickListener(new CancelClick());
        root.addView(cancelButton);
        return list;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setTextSize(cancelTextSize);
        cancelButton.setBackground(CornerUtils.cornerDrawable(Color.WHITE, cornerRadius));
    }

    class CancelClick implements View.OnClickListener {
        public void onClick(View v) {
            dismiss();
        }
    }
}
