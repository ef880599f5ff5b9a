package com.evderia.plugins.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.flyco.dialog.widget.NormalListDialog;

/**
 * Plain list dialog configured from a script bundle, with p2 as the title and p3 as the flag
 * string.
 */
class CreateListDialog extends NormalListDialog {
    public String[] list;
    public CreateListDialog(Context context, String[] strings, Bundle bundle) {
        super(context, strings);
        list = strings;
        String btnString = bundle.getString("p3");
        String title = bundle.getString("p2");
        // Substring match, so one flag string can combine nocancel and nodim. nocancel blocks both
        // back-key and outside-tap dismissal.
        if(btnString.indexOf("nocancel")>-1) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        if(btnString.indexOf("nodim")>-1) {
            dimEnabled(false);
        }
        // An empty title hides the title bar rather than leaving an empty strip.
        if(title.isEmpty()) {
            isTitleShow(false);
        } else {
            title(title);
        }
    }

    /**
     * Applies one named setter, and unknown names are ignored. Colours pass through
     * Color.parseColor, which throws IllegalArgumentException for unrecognised strings.
     */
    public static void RunMethod(String method, Object dialog, Bundle args) {
        CreateListDialog dve = (CreateListDialog) dialog;
        if(method.equals("SetCornerRadius")) {
            dve.cornerRadius(args.getFloat("p1"));
        } else if(method.equals("SetDividerColor")) {
            dve.dividerColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetDividerHeight")) {
            dve.dividerHeight(args.getFloat("p1"));
        } else if(method.equals("SetItemPressColor")) {
            dve.itemPressColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetItemTextColor")) {
            dve.itemTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetItemTextSize")) {
            // The float size is truncated, so 15.8 becomes 15.
            dve.itemTextSize((int) args.getFloat("p1"));
        } else if(method.equals("SetTitleTextColor")) {
            dve.titleTextColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetTitleTextSize")) {
            dve.titleTextSize_SP((int) args.getFloat("p1"));
        } else if(method.equals("SetTitleBackColor")) {
            dve.titleBgColor(Color.parseColor(args.getString("p1")));
        } else if(method.equals("SetBackColor")) {
            dve.lvBgColor(Color.parseColor(args.getString("p1")));
        }
    }
}
