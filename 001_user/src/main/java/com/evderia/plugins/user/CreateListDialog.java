/*
 * Builds a plain list dialog from a string array, reading its title and flags from script
 * arguments, and applies style changes by method name. Shared actions such as Show and SetSize are
 * handled in CreateDialog.RunMethod, not here.
 */
package com.evderia.plugins.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.flyco.dialog.widget.NormalListDialog;

class CreateListDialog extends NormalListDialog {
    public String[] list;
    /**
     * The items array is kept in list as well as passed to the base dialog. p2 holds the title,
     * hidden when empty, and p3 the flags, checked by substring for nocancel and nodim.
     */
    public CreateListDialog(Context context, String[] strings, Bundle bundle) {
        super(context, strings);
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
     * Same style setters as the bottom-sheet list, without its button methods; an unrecognised
     * name is ignored. Colours must be strings Color.parseColor can read, and SetItemTextSize and
     * SetTitleTextSize truncate their float argument to int.
     */
    public static void RunMethod(String method, Object dialog, Bundle args) {
        CreateListDialog dlg = (CreateListDialog) dialog;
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
        } else if(method.equals("SetBackColor")) {
            dlg.lvBgColor(Color.parseColor(args.getString("p1")));
        }
    }
}
