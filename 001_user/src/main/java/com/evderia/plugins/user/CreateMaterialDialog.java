/*
 * Builds a material-style message dialog from script arguments and adjusts it later by method
 * name. A view parked in the shared UIcomponents.mViewHolder is handed over and the holder
 * cleared, both at construction and on SetView, so each parked view goes to one dialog.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.flyco.dialog.widget.MaterialDialog;

class CreateMaterialDialog extends MaterialDialog {
    /**
     * p1 is the message text, p2 the title and p3 a flag string. The alert flag makes the dialog
     * non-cancelable and gives it one button labelled by p4 or "Close". It also shows the dialog
     * at once unless noshow is present, so "alert,noshow" builds the one-button dialog without
     * showing it.
     */
    public CreateMaterialDialog (Context context, Bundle bundle, UIcomponents uiComps) {
        super(context);
        String btnString = bundle.getString("p3");
        String content = bundle.getString("p1");
        String title = bundle.getString("p2");
        if(btnString.contains("nocancel") || btnString.contains("alert")) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        if(btnString.contains("alert")) {
            btnNum(1);
            btnText(bundle.getString("p4", "Close"));
        }
        if(btnString.contains("nodim")) {
            dimEnabled(false);
        }
        if(title.isEmpty()) {
            isTitleShow(false);
        } else {
            title(title);
        }
        // A parked view takes the place of the message text, so p1 is ignored when one exists.
        // Clearing the holder stops a later dialog from reusing the same view.
        if(uiComps.mViewHolder != null) {
            setView(uiComps.mViewHolder);
            uiComps.mViewHolder = null;
        } else {
            content(content);
        }
        if(btnString.contains("alert") && !btnString.contains("noshow")) {
            show();
        }
    }

    /**
     * Unknown method names are ignored. The three-value button setters pass p1, p2 and p3 straight
     * through, one per button, and every colour goes through Color.parseColor. SetBtnCount
     * truncates its float to int.
     */
    public static void RunMethod(String method, Object dialog, Bundle args, UIcomponents uiComps){
        CreateMaterialDialog dlg = (CreateMaterialDialog) dialog;
        if(method.equals("SetBtnCount")) {
            dlg.btnNum((int) args.getFloat("p1"));
        } else if(method.equals("SetView")) {
            dlg.setView(uiComps.mViewHolder);
            uiComps.mViewHolder = null;
        } else if(method.equals("SetButtonText")) {
            dlg.btnText(args.getString("p1"),args.getString("p2"),args.getString("p3"));
        } else if(method.equals("SetButtonTextSize")) {
            dlg.btnTextSize(args.getFloat("p1"),args.getFloat("p2"),args.getFloat("p3"));
        } else if(method.equals("SetButtonPressColor")) {
            dlg.btnPressColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetButtonTextColor")) {
            dlg.btnTextColor(Color.parseColor(args.getString("p1")),Color.parseColor(args.getString("p2")),Color.parseColor(args.getString("p3")));
        } else if(method.equals("SetTitleSize")) {
            dlg.titleTextSize(args.getFloat("p1"));
        } else if(method.equals("SetTitleColor")) {
            dlg.titleTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetTextSize")) {
            dlg.contentTextSize(args.getFloat("p1"));
        } else if(method.equals("SetTextColor")) {
            dlg.contentTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetCornerRadius")) {
            dlg.cornerRadius(args.getFloat("p1"));
        } else if(method.equals("SetBackColor")) {
            dlg.bgColor(Color.parseColor(args.getString("p1")));
        }
    }
}
