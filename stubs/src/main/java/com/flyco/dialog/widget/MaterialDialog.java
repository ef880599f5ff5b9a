// Replacement for FlycoDialog's MaterialDialog: a title above content text (or a view) and a row
// of one to three buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog {
    private String title = "";
    private boolean titleShow = true;
    private String content = "";
    private View view;
    private int btnNum = 2;
    private final String[] btnTexts = {"Cancel", "OK", "More"};
    private final float[] btnTextSizes = {15, 15, 15};
    private final int[] btnTextColors = {Color.parseColor("#00796B"), Color.parseColor("#00796B"), Color.parseColor("#00796B")};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private float titleTextSize = 22;
    private int titleTextColor = Color.parseColor("#DE000000");
    private float contentTextSize = 16;
    private int contentTextColor = Color.parseColor("#8A000000");
    private float cornerRadius = 3;
    private int bgColor = Color.WHITE;
    private OnBtnClickL[] listeners = new OnBtnClickL[3];
    private TextView titleView;
    private TextView contentView;
    private final Button[] buttons = new Button[3];
    private LinearLayout root;

    public MaterialDialog(Context context) {
        super(context);
    }

    public void title(String title) { this.title = title; }
    public void isTitleShow(boolean show) { titleShow = show; }
    public void content(String content) { this.content = content; }
    public void setView(View view) { this.view = view; }
    /**
     * Any count is accepted in this stub: zero hides every button and anything above three shows
     * all three, whereas FlycoDialog throws IllegalStateException for a count outside one to
     * three.
     */
    public void btnNum(int num) { btnNum = num; }
    public void btnPressColor(int color) { btnPressColor = color; }
    public void titleTextSize(float size) { titleTextSize = size; }
    public void titleTextColor(int color) { titleTextColor = color; }
    public void contentTextSize(float size) { contentTextSize = size; }
    public void contentTextColor(int color) { contentTextColor = color; }
    public void cornerRadius(float radius) { cornerRadius = radius; }
    public void bgColor(int color) { bgColor = color; }

    public void btnText(String... texts) {
        // More than three texts are cut to three and fewer leave the remaining slots unchanged in
        // this stub, whereas FlycoDialog throws IllegalStateException when the count is outside
        // one to three.
        System.arraycopy(texts, 0, btnTexts, 0, Math.min(texts.length, 3));
    }

    public void btnTextSize(float... sizes) {
        System.arraycopy(sizes, 0, btnTextSizes, 0, Math.min(sizes.length, 3));
    }

    public void btnTextColor(int... colors) {
        System.arraycopy(colors, 0, btnTextColors, 0, Math.min(colors.length, 3));
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        System.arraycopy(listeners, 0, this.listeners, 0, Math.min(listeners.length, 3));
    }

    @Override
    public View onCreateView() {
        int pad = dp(20);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);
        if (view != null) {
            root.addView(view);
        } else {
            contentView = new TextView(context);
            contentView.setPadding(pad, pad, pad, pad);
            root.addView(contentView);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        row.setPadding(dp(8), 0, dp(8), dp(8));
        for (int i = 0; i < 3; i++) {
            buttons[i] = new Button(context);
            buttons[i].setAllCaps(false);
            buttons[i].setOnClickListener(new ButtonClick(i));
            row.addView(buttons[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(row);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        root.setBackground(CornerUtils.cornerDrawable(bgColor, cornerRadius));
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(titleTextColor);
        if (contentView != null) {
            contentView.setText(content);
            contentView.setTextSize(contentTextSize);
            contentView.setTextColor(contentTextColor);
        }
        for (int i = 0; i < 3; i++) {
            buttons[i].setVisibility(i < btnNum ? View.VISIBLE : View.GONE);
            buttons[i].setText(btnTexts[i]);
            buttons[i].setTextSize(btnTextSizes[i]);
            buttons[i].setTextColor(btnTextColors[i]);
            buttons[i].setBackground(CornerUtils.btnSelector(cornerRadius, bgColor, btnPressColor, -2));
        }
    }

    class ButtonClick implements View.OnClickListener {
        private final int index;

        ButtonClick(int index) {
            this.index = index;
        }

        public void onClick(View v) {
            if (listeners[index] != null) {
                listeners[index].onBtnClick();
            } else {
                dismiss();
            }
        }
    }
}
