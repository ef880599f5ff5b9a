/*
 * Builds an action-sheet list dialog from a string array and a Bundle of script arguments, then
 * applies later style changes sent by name. The constructor reads the title and flags once.
 * RunMethod casts the stored dialog back and maps each method name to one setter, while shared
 * calls such as Show go through CreateDialog.RunMethod.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.flyco.dialog.widget.ActionSheetDialog;

class CreateBottomSheetList extends ActionSheetDialog {
    public String[] list;
    /**
     * p2 is the title and p3 a flag string matched by substring, so "nocancel,nodim" sets both:
     * nocancel blocks closing by back button or outside touch, and nodim turns off the dimmed
     * backdrop. An empty title hides the title bar instead of showing a blank one.
     */
    public CreateBottomSheetList(Context context, String[] strings, Bundle bundle) {
        super(context, strings, null);
        list = strings;
        String btnString = bundle.getString("p3");
        String title = bundle.getString("p2");
        if(btnString.indexOf("nocancel")>-1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        if(btnString.indexOf("nodim")>-1) {
            dimEnabled(false);
        }
        if(title.isEmpty()) {
            isTitleShow(false);
        } else {
            title(title);
        }
    }

    /**
     * Unknown method names do nothing. Colour arguments go through Color.parseColor, which accepts
     * forms like "#RRGGBB" and throws IllegalArgumentException on strings it cannot read. Item and
     * title text sizes arrive as floats and are truncated to int, so 14.9 becomes 14.
     */
    public static void RunMethod(String method, Object dialog, Bundle args) {
        CreateBottomSheetList dlg = (CreateBottomSheetList) dialog;
        if(method.equals("SetCornerRadius")) {
            dlg.cornerRadius(args.getFloat("p1"));
        } else if(method.equals("SetDividerColor")) {
            dlg.dividerColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetDividerHeight")) {
            dlg.dividerHeight(args.getFloat("p1"));
        } else if(method.equals("SetItemPressColor")) {
            dlg.itemPressColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetItemTextColor")) {
            dlg.itemTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetItemTextSize")) {
            dlg.itemTextSize((int) args.getFloat("p1"));
        } else if(method.equals("SetTitleTextColor")) {
            dlg.titleTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetTitleTextSize")) {
            dlg.titleTextSize_SP((int) args.getFloat("p1"));
        } else if(method.equals("SetTitleBackColor")) {
            dlg.titleBgColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetButtonText")) {
            dlg.cancelText(args.getString("p1"));
        } else if(method.equals("SetButtonTextColor")) {
            dlg.cancelTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetButtonTextSize")) {
            dlg.cancelTextSize(args.getFloat("p1"));
        } else if(method.equals("SetBackColor")) {
            dlg.lvBgColor(Color.parseColor(args.getString("p1")));
        }
    }
}
