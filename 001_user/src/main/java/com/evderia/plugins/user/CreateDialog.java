/*
 * Applies the actions the dialog types share: resizing, show and dismiss animations, showing and
 * dismissing. The dialog's simple class name picks the cast to the common BaseDialog type before
 * the method name is matched.
 */
package com.evderia.plugins.user;

import android.os.Bundle;

import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.widget.base.BaseDialog;

public class CreateDialog {
    /**
     * Shared operations for the five dialog types. The dialog must be one of them, matched by
     * simple class name, or dlg stays null.
     */
    public static void RunMethod(String method, Object dialog, Bundle args){
        String ctype = dialog.getClass().getSimpleName();
        BaseDialog dlg = null;
        if(ctype.equals("CreateMaterialDialog")) {
            dlg = (CreateMaterialDialog) dialog;
        } else if(ctype.equals("CreateCustomDialog")) {
            dlg = (CreateCustomDialog) dialog;
        } else if(ctype.equals("CreateListDialog")) {
            dlg = (NormalListDialog) dialog;
        } else if(ctype.equals("CreateBottomSheetList")) {
            dlg = (CreateBottomSheetList) dialog;
        } else if(ctype.equals("CreateCustomBottomSheet")) {
            dlg = (CreateCustomBottomSheet) dialog;
        }
        // A value of -1 or lower skips that dimension. A missing key reads as 0.0 from
        // Bundle.getFloat, which passes the check and is applied.
        if(method.equals("SetSize")) {
            if(args.getFloat("p1")>-1){
                dlg.widthScale(args.getFloat("p1"));
            }
            if(args.getFloat("p2")>-1){
                dlg.heightScale(args.getFloat("p2"));
            }
        } else if(method.equals("ShowAnim")) {
            // p1 names the animation and p2, defaulting to 0, is the distance that only the
            // left-side zoom animations read. An unknown name yields null from AnimationManager,
            // which goes straight to showAnim.
            dlg.showAnim(AnimationManager.Play(args.getString("p1"),(int) args.getFloat("p2",0)));
        } else if(method.equals("DismissAnim")) {
            dlg.dismissAnim(AnimationManager.Play(args.getString("p1"),(int) args.getFloat("p2",0)));
        } else if(method.equals("Show")) {
            dlg.show();
        } else if(method.equals("Dismiss")) {
            dlg.dismiss();
        }
    }
}
