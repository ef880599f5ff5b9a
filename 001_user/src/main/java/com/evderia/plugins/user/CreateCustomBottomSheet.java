/*
 * Bottom-anchored dialog that shows a caller-supplied view, with optional size scales and the
 * nocancel and nodim flags applied at construction.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;

class CreateCustomBottomSheet extends BottomBaseDialog {
    View view;
    /**
     * x and y are width and height scales; a value of -1 or lower leaves the base dialog's default
     * size in place.
     */
    public CreateCustomBottomSheet(Context context, float x, float y, String btnString) {
        super(context);
        if(x>-1) {
            widthScale(x);
        }
        if(y>-1) {
            heightScale(y);
        }
        if(btnString.indexOf("nocancel")>-1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        if(btnString.indexOf("nodim")>-1) {
            dimEnabled(false);
        }
    }

    /**
     * The view stored here is what onCreateView hands to the base dialog.
     */
    public void setView(View nview){
        view = nview;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        return view;
    }
}
