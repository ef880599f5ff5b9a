/*
 * Dialog wrapping a caller-supplied view, with the same size and flag handling as the custom
 * bottom sheet but built on BaseDialog instead of BottomBaseDialog.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

class CreateCustomDialog extends BaseDialog {
    View view;
    public CreateCustomDialog(Context context, float x, float y, String btnString) {
        super(context);
        if(x>-1) {
            widthScale(x);
        }
        if(y>-1) {
            heightScale(y);
        }
        if(btnString.contains("nocancel")) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        if(btnString.contains("nodim")) {
            dimEnabled(false);
        }
    }

    public void setView(View nview){
        view = nview;
    }

    /**
     * No extra setup runs before showing; configuration happens in the constructor, through
     * setView, or through CreateDialog.RunMethod.
     */
    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView(){
        return view;
    }
}
