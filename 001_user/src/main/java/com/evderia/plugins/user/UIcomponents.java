/*
 * Bridges a script host to native Android UI: the host passes a Bundle whose "cmd" or "type"
 * string selects a branch in CallPlugin or CreateObject, and that branch casts the supplied object
 * to a view or dialog and changes it. Init must run first, because it checks the app's package or
 * first Google account and then stores the context and the host's CallScript and ExecScript
 * methods, found by reflection. Inner listener classes hold a Bundle or callback name and call
 * back into the host through those reflected methods when the user touches, drags, scrolls,
 * presses a button or picks an item. State shared across calls includes the pending child view,
 * the last error string read by getError, and mViewHolder.
 */
package com.evderia.plugins.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crystal.crystalpreloaders.widgets.CrystalPreloader;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.evderia.plugins.user.dialog.UIColorPickerDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class UIcomponents {
    /**
     * Reported to the host as the string "2.0" by the GetVersion command.
     */
    public static float VERSION = 2.0F;
    public static String TAG = "UIcomponents";
    /**
     * Set by the ViewHolder command. It is reset to null before the ShowAlert, CreateYesNoDialog
     * and CreateAlertDialog paths build a CreateMaterialDialog, which receives this object.
     */
    public View mViewHolder;
    /**
     * Pending view for the next AddChild or RemoveChild command. Child stores it, and each of
     * those branches consumes it and sets it back to null, so Child must come first.
     */
    private View child;
    /**
     * Reflected handle on the host's CallScript(Bundle, String). It stays null if Init has not run
     * or the lookup failed.
     */
    private Method m_callscript;
    private Context m_ctx;
    private Method m_execscript;
    private Object m_parent;
    /**
     * Objects passed with the Childs and Views commands are appended here and kept for the life of
     * this instance.
     */
    private ArrayList<Object> childs;
    /**
     * Last command error: "false" means none, otherwise the text of the caught exception.
     * CallPlugin resets it at the start of every command except getError.
     */
    private String sError;
    /**
     * Set to false in the constructor, so every debug log statement is skipped.
     */
    private boolean DEBUG;
    private ArrayList<Object> views;

    public UIcomponents() {
        child = null;
        mViewHolder = null;
        childs = new ArrayList<>();
        views = new ArrayList<>();
        sError = "false";
        DEBUG = false;
        if (DEBUG) Log.d(TAG, "Creating plugin object");
    }

    /**
     * Must run before any other call, since it stores the context and the reflected host methods.
     * The check passes when the package name contains "com.evderia." or when the first Google
     * account matches the fixed address. With no Google accounts the name is empty, the check
     * fails and RuntimeException is thrown before any field is set.
     */
    public void Init(Context ctx, Object ClassObj) {
        String packName = ctx.getPackageName();
        String AdminEmail = "licensed.user@mail.example";
        String _email = "";
        if (packName.contains("com.evderia.")) {
            _email = AdminEmail;
        }else {
            // Only the first account of type com.google is compared; any others are ignored.
            Account[] accounts = AccountManager.get(ctx).getAccountsByType("com.google");
            if (accounts.length > 0) {
                _email = accounts[0].name;
            } else {
                _email = "";
            }
        }

        boolean validAccount = true;
        if(!_email.equals(AdminEmail)){
            validAccount = false;
        }

        if(validAccount) {
            try {
                if (DEBUG)
                    Log.d(TAG, "Initialising plugin object");
                m_parent = ClassObj;
                m_ctx = ctx;
                if (DEBUG) Log.d(TAG, "Getting CallScript method");
                // Lookup uses the exact signature on the host's class. If CallScript is missing,
                // NoSuchMethodException is swallowed below and ExecScript is never looked up, so
                // both handles stay null.
                m_callscript = m_parent.getClass().getMethod("CallScript", Bundle.class, String.class);
                m_execscript = m_parent.getClass().getMethod("ExecScript", String.class);
            } catch (Exception ex) {
                if (DEBUG) Log.e(TAG, "Failed to Initialise plugin!", ex);
            }
        }else{
            throw new RuntimeException("Unauthorised use of plugin");
        }
    }

    /**
     * True for null, empty or whitespace-only text; for example "  " trims to length 0.
     */
    public static boolean isBlank(String str) {
        if(str == null || str.trim().length() == 0)
            return true;
        return false;
    }

    /**
     * Blank code is dropped without calling the host. Any reflection failure, including a null
     * handle after an incomplete Init, is caught and logged only in debug mode.
     */
    public void ExecScript(String param){
        if(DEBUG) Log.d(TAG, "execscript, code:"+param);

        if (!isBlank(param)){
            try {
                m_execscript.invoke(m_parent,param);
            } catch (Exception ex) {
                if (DEBUG) Log.e(TAG, "Failed to execute script!", ex);
            }
        }
    }

    private void SetError(String err) {
        sError = err;
    }

    private void CallScript(Bundle call) {
        CallScript(call, null);
    }

    /**
     * Forwards the Bundle and return value to the host's CallScript; the one-argument form passes
     * null for ret. Failures are swallowed, so listeners never see an exception from the host.
     */
    private void CallScript(Bundle call, String ret) {
        try {

            m_callscript.invoke(m_parent,call,ret);
        } catch (Exception ex) {
            if (DEBUG) Log.e(TAG, "Failed to call script function!", ex);
        }
    }

    public String CallPlugin(Bundle params) {
        return CallPlugin(params, null);
    }

    /**
     * Dispatches on params "cmd" through two chains that run one after the other. The first
     * handles prefixed dialog commands and most view changes. The second, from TextSelectable
     * onward, runs for every command and ends by treating obj as a colour picker. First-chain
     * commands return null except GetVersion, and second-chain ones return "true" except
     * DropShadow. Exceptions inside the try are stored in sError instead of thrown.
     */
    public String CallPlugin(Bundle params, Object obj) {
        String cmd = params.getString("cmd");
        // Strips a four-character prefix; for example "MLD:Show" gives lookup "Show". This runs
        // before the try, so cmd must be non-null and at least four characters long, or the
        // exception reaches the caller.
        String lookup = cmd.substring(4);
        String ret = null;

        try {
            // getError reads the error without clearing it, while every other command clears it
            // first.
            if (cmd.equals("getError")) {
                ret = sError;
            } else {

                SetError("false");
                if (cmd.equals("ShowAlert")) {

                    // ShowAlert builds the dialog and discards the reference, so nothing is
                    // returned to the host.
                    mViewHolder = null;
                    new CreateMaterialDialog(m_ctx, params, this);

                } else {
                    // Prefixed commands pass the stripped name, obj and params to the matching
                    // class's static RunMethod.
                    if (cmd.startsWith("MLD")) {
                        CreateMaterialDialog.RunMethod(lookup, obj, params, this);
                    } else if (cmd.startsWith("DLG")) {
                        CreateDialog.RunMethod(lookup, obj, params);
                    } else if (cmd.startsWith("CLD")) {
                        CreateListDialog.RunMethod(lookup, obj, params);
                    } else if (cmd.startsWith("BSL")) {
                        CreateBottomSheetList.RunMethod(lookup, obj, params);
                    } else if (cmd.equals("CUD:AddChild")) {
                        ((CreateCustomDialog) obj).setView(child);
                        // Clearing child means a view stored by Child is attached only once; a
                        // repeated AddChild needs a new Child command first.
                        child = null;
                    } else if (cmd.equals("CBS:AddChild")) {
                        ((CreateCustomBottomSheet) obj).setView(child);
                        child = null;
                    } else if (cmd.equals("SCR:AddChild")) {
                        ((ScrollView) obj).addView(child);
                        child = null;
                    } else if (cmd.equals("SCR:RemoveChild")) {
                        // A failed removal is ignored, but child is still cleared afterwards.
                        try {
                            ((ScrollView) obj).removeView(child);
                        } catch (Exception ex) {
                        }
                        child = null;
                    } else if (cmd.equals("DG:On")) {
                        // p1 is the script callback, and p2 is the id passed back on button
                        // presses; p2 defaults to null.
                        SetCallback(obj, params.getString("p1"), params.getString("p2", null));
                    } else if (cmd.equals("ED:Outline")) {
                        // Float parameters are truncated to int values; for example 2.7 becomes a
                        // thickness of 2.
                        setTextEditOutline((EditText) obj, params.getString("p1"), params.getString("p2"), (int) params.getFloat("p3"), (int) params.getFloat("p4"));
                    } else if (cmd.equals("SetCornerRadius")) {
                        View view = (View) obj;
                        String type = params.getString("p1");
                        // Only an empty p1 does anything. The current background must be a
                        // ColorDrawable, otherwise the cast throws and the error is recorded. Its
                        // colour is kept, and p2 becomes the corner radius.
                        if (type.isEmpty()) {
                            view.setBackgroundDrawable(CornerUtils.cornerDrawable(((ColorDrawable) view.getBackground()).getColor(), params.getFloat("p2")));
                        }
                    } else if (cmd.equals("SetStyle")) {
                        ((View) obj).setBackgroundDrawable(CornerUtils.btnSelector(params.getFloat("p3"), Color.parseColor(params.getString("p1")), Color.parseColor(params.getString("p2")), -2));
                    } else if (cmd.equals("Anim")) {
                        String effect = params.getString("p1");
                        // Duration defaults to 0 when p2 is absent.
                        int duration = (int) params.getFloat("p2", 0);
                        AnimationManager.Play(effect, duration).playOn((View) obj);
                    }else if (cmd.equals("AddEventListener")) {
                        AddEventListener(obj, params);
                    } else if (cmd.equals("SetAlpha")) {
                        ((View) obj).setAlpha(params.getFloat("p1"));
                    } else if (cmd.equals("Child")) {
                        // Stores the view for a following AddChild or RemoveChild command.
                        child = (View) obj;
                    } else if (cmd.equals("Childs")) {
                        childs.add(obj);
                    } else if (cmd.equals("Views")) {
                        views.add(obj);
                    } else if (cmd.equals("MinSize")) {
                        // Sets only one dimension per call: width when p1 is above -1, otherwise
                        // height when p2 is. For example, p1 -1 with p2 48 sets a minimum height
                        // of 48.
                        if (params.getFloat("p1") > -1) {
                            ((View) obj).setMinimumWidth((int) params.getFloat("p1"));
                        } else if (params.getFloat("p2") > -1) {
                            ((View) obj).setMinimumHeight((int) params.getFloat("p2"));
                        }
                    } else if (cmd.equals("SetTag")) {
                        ((View) obj).setTag(params.getString("p1"));
                    } else if (cmd.equals("FastScroll")) {
                        ((ListView) obj).setFastScrollEnabled(params.getBoolean("p1"));
                    } else if (cmd.equals("GetVersion")) {
                        // Returns at once, skipping the second chain and the final ret.
                        return Float.toString(VERSION);
                    }

                }

                // This chain runs after the first for every command except getError. First-chain
                // commands match none of these names and fall through to the final else.
                if (cmd.equals("TextSelectable")) {
                    ((TextView) obj).setTextIsSelectable(true);
                    ret = "true";
                } else if (cmd.equals("ScrollViewToBottom")) {
                    ScrollView sv = (ScrollView) obj;
                    // Posting defers fullScroll until the layout work already queued on the UI
                    // thread has run, so newly added content is counted.
                    sv.post(new ScrollToBottomTask(sv));
                    ret = "true";
                } else if (cmd.equals("ListViewTranspSelect")) {
                    ListView lv = (ListView) obj;
                    // A transparent selector and cache hint remove the pressed-row highlight and
                    // the background tint while scrolling.
                    lv.setSelector(android.R.color.transparent);
                    lv.setCacheColorHint(Color.TRANSPARENT);
                    ret = "true";
                } else if (cmd.equals("ListViewWeight")) {
                    ListView lv = (ListView) obj;
                    // The ListView must sit in a LinearLayout, otherwise the cast throws and the
                    // error goes to sError. A weight of 1 lets it take the remaining space.
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) lv.getLayoutParams();
                    p.weight = 1;
                    lv.setLayoutParams(p);
                    ret = "true";
                } else if (cmd.equals("EditTextScrollable")) {
                    EditText et = (EditText) obj;
                    // Lets a focused EditText scroll its own text inside a scrolling parent; see
                    // EditTextScrollTouchListener.
                    et.setOnTouchListener(new EditTextScrollTouchListener(et));
                    ret = "true";
                } else if (cmd.equals("DropShadow")) {
                    // dropShadow always returns null, so this command yields null rather than
                    // "true".
                    ret = dropShadow(params, obj);
                } else if (cmd.equals("ViewHolder")) {
                    mViewHolder = (View) obj;
                    ret = "true";
                } else {

                    // Uses an exact class match, so subclasses of UIColorPickerDialog are not
                    // handled here.
                    if (obj.getClass() == UIColorPickerDialog.class) {
                        UIColorPickerDialog dialog = (UIColorPickerDialog) obj;
                        if (cmd.equals("Show")) {
                            dialog.Show();
                        } else if (cmd.equals("Hide")) {
                            dialog.hide();
                        } else if (cmd.equals("Dismiss")) {
                            dialog.dismiss();
                        } else if (cmd.equals("SetTitle")) {
                            dialog.setTitle(params.getString("p1"));
                        } else if (cmd.equals("SetOnOk")) {
                            String callback = params.getString("p1");
                            // OK and Cancel reach the host through a CallbackHandler that carries
                            // the script name from p1.
                            dialog.setOnOkCallback(new CallbackHandler(m_callscript, m_parent, callback));
                        } else if (cmd.equals("SetOnCancel")) {
                            String callback = params.getString("p1");
                            dialog.setOnCancelCallback(new CallbackHandler(m_callscript, m_parent, callback));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (DEBUG) Log.e(TAG, "Plugin command failed!", ex);
            sError = "" + ex;
        }
        return ret;
    }

    /**
     * Builds a native object chosen by params "type" and returns it to the host. Unknown types and
     * failures return null, and failures also set sError. Unlike CallPlugin, it does not reset
     * sError first.
     */
    public Object CreateObject(Bundle params) {
        String type = params.getString("type");
        Object obj = null;
        try {
            if (type.equals("Preloader")) {
                obj = preloader(params);
            } else if (type.equals("ColorPickerDialog")) {
                obj = CreateColorPickerDialog(params);
            } else if (type.equals("CreateMaterialDialog")) {
                obj = new CreateMaterialDialog(m_ctx, params, this);
            } else if (type.equals("CreateYesNoDialog")) {
                // The yes/no and alert types clear mViewHolder first. The plain
                // CreateMaterialDialog type keeps whatever the ViewHolder command last stored.
                mViewHolder = null;
                obj = new CreateMaterialDialog(m_ctx, params, this);
            } else if (type.equals("CreateAlertDialog")) {
                mViewHolder = null;
                obj = new CreateMaterialDialog(m_ctx, params, this);
            } else if (type.equals("CreateListDialog")) {
                // p1 is a comma-separated item list, so "Red,Green" gives two items. Spaces around
                // items are kept.
                obj = new CreateListDialog(m_ctx, params.getString("p1").split(","), params);
            } else if (type.equals("CreateBottomSheetList")) {
                obj = new CreateBottomSheetList(m_ctx, params.getString("p1").split(","), params);
            } else if (type.equals("CreateCustomDialog")) {
                obj = new CreateCustomDialog(m_ctx, params.getFloat("p1"), params.getFloat("p2"), params.getString("p3"));
            } else if (type.equals("CreateCustomBottomSheet")) {
                obj = new CreateCustomBottomSheet(m_ctx, params.getFloat("p1"), params.getFloat("p2"), params.getString("p3"));
            } else if (type.equals("CreateScrollView")) {
                ScrollView scrollView = new ScrollView(m_ctx);
                // Width fills the parent and height is 0 with weight 1, so inside a vertical
                // LinearLayout it takes the leftover height.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                obj = scrollView;
            }
        } catch (Exception ex) {
            if (DEBUG) Log.e(TAG, "Plugin command failed!", ex);
            sError = "" + ex;
        }
        return obj;
    }

    private UIColorPickerDialog CreateColorPickerDialog(Bundle param) {
        final String title = param.getString("p1", "");
        // Colour channels arrive as floats and are truncated to int. Alpha defaults to 255 (0xff)
        // and the other channels to 0.
        final int _r = (int) param.getFloat("p2", 0);
        final int _g = (int) param.getFloat("p3", 0);
        final int _b = (int) param.getFloat("p4", 0);
        final int _a = (int) param.getFloat("p5", 0xff);
        // Options are lowercased and stripped of spaces, so " Alpha, Hex" becomes [alpha, hex]. An
        // empty p6 yields one empty string, and p7 colours are split the same way without
        // lowercasing.
        final String[] options = param.getString("p6", "").toLowerCase(Locale.ENGLISH).replace(" ", "").split(",");
        final String[] colors = param.getString("p7", "").replace(" ", "").split(",");
        final UIColorPickerDialog tempDialog = new UIColorPickerDialog(m_ctx, title, Arrays.asList(colors));
        tempDialog.setColor(_r, _g, _b, _a);
        tempDialog.setOptions(Arrays.asList(options));

        // Tint changes always go to the host callback named picker_OnTint. OK and Cancel are
        // attached later by the SetOnOk and SetOnCancel commands.
        tempDialog.setOnTintCallback(new CallbackHandler(m_callscript, m_parent, "picker_OnTint"));
        return tempDialog;
    }

    /**
     * Gives the same result as the GetVersion command branch.
     */
    private String GetVersion(Bundle params) {
        if (DEBUG) Log.d(TAG, "Got GetVersion");
        return Float.toString(VERSION);
    }

    /**
     * Wraps a CrystalPreloader in a wrap-content LinearLayout filled with the bg colour, and
     * returns that layout rather than the preloader.
     */
    private Object preloader(Bundle params) {
        String type = params.getString("p1");
        int height = (int) params.getFloat("p2");
        int width = (int) params.getFloat("p2");
        String color = params.getString("p3");
        String bg = params.getString("p4");
        int duration = (int) params.getFloat("p5");

        LinearLayout holder = new LinearLayout(m_ctx);
        holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // bg must be a colour string that Color.parseColor accepts, such as "#RRGGBB". Otherwise
        // IllegalArgumentException reaches the catch in CreateObject.
        holder.setBackgroundColor(Color.parseColor(bg));

        // Known style names map to integer codes. Any unmatched name, including a misspelling,
        // gets 19.
        int pType = type.equals("SkypeBalls") ? 0 : type.equals("BallRing") ? 20
                : type.equals("ExpandingBalls") ? 18 : type.equals("LineScale") ? 15 : type.equals("LineScalePulseOut") ? 16
                : type.equals("LineScalePulseOutRapid") ? 17 : 19;
        final CrystalPreloader preloader = new CrystalPreloader(m_ctx, pType, height, width, color, bg, duration);
        preloader.setVisibility(View.VISIBLE);
        holder.addView(preloader);
        return holder;
    }

    /**
     * Uses the platform's holo dialog frame as a shadow background, multiplied by the p1 colour.
     * obj must be a LinearLayout, or the cast throws into CallPlugin's catch.
     */
    private String dropShadow(Bundle params, Object obj) {
        Drawable drawable = m_ctx.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(params.getString("p1")), PorterDuff.Mode.MULTIPLY));
        LinearLayout mainLayout = (LinearLayout) obj;
        mainLayout.setBackgroundDrawable(drawable);

        return null;
    }

    /**
     * Picks the listener by the object's simple class name. List dialogs and bottom sheets send
     * the chosen item text through CallScript. Material dialogs send button 1, 2 or 3 through
     * FireCallback, with ret as the id. Other types are ignored, and "true" is returned in every
     * case.
     */
    public String SetCallback(Object obj, String code, String ret) {
        String cls = obj.getClass().getSimpleName();

        if (cls.equals("CreateListDialog")) {
            CreateListDialog dlg = (CreateListDialog) obj;
            dlg.setOnOperItemClickL(new ListDialogItemClickListener(dlg, code));
        } else if (cls.equals("CreateMaterialDialog")) {
            ((CreateMaterialDialog) obj).setOnBtnClickL(new DialogButton1Listener(ret, code), new DialogButton2Listener(ret, code), new DialogButton3Listener(ret, code));
        } else if (cls.equals("CreateBottomSheetList")) {
            CreateBottomSheetList lst = (CreateBottomSheetList) obj;
            lst.setOnOperItemClickL(new BottomSheetItemClickListener(lst, code));
        }
        return "true";
    }

    public void FireCallback(String idx, String code, String text) {
        // Builds a script call and runs it through ExecScript; for example idx "5", code "onBtn",
        // text "2" gives _Call('5',onBtn,[2]). idx is wrapped in single quotes, while code and
        // text are inserted as they are.
        ExecScript("_Call('" + idx + "'," + code + ",[" + text + "])");
    }

    /**
     * The event name is lowercased, so "TouchDown" matches touchdown. A single Bundle with cmd set
     * to the callback is shared with the new listener and rewritten on each event. touchall,
     * touchdown and touchup all use setOnTouchListener, and touchlong and setdraggable both use
     * setOnLongClickListener, so a later call of the same kind replaces the earlier listener.
     * Returns "true", including for unknown events, or the exception message on failure.
     */
    public String AddEventListener(Object obj, Bundle params) {
        String event = params.getString("p1").toLowerCase();
        String callback = params.getString("p2");
        View target = (View) obj;
        String ret = "true";
        try {
            Bundle call = new Bundle();
            call.putString("cmd", callback);

            if (event.equals("touchall")) {
                target.setOnTouchListener(new TouchAllListener(call));
            } else if (event.equals("touch")) {
                target.setOnClickListener(new ClickListener(call));
            } else if (event.equals("touchlong")) {
                target.setOnLongClickListener(new LongClickListener(call));
            } else if (event.equals("touchdown")) {
                target.setOnTouchListener(new TouchDownListener(call));
            } else if (event.equals("touchup")) {
                target.setOnTouchListener(new TouchUpListener(call));
            } else if (event.equals("setdraggable")) {
                // The tag holds the callback name, which later becomes the drag label and clip
                // text.
                target.setTag(callback);
                target.setOnLongClickListener(new DragStartLongClickListener(params, call, callback));
            } else if (event.equals("scroll")) {
                target.setOnScrollChangeListener(new ScrollChangeListener(call));
            } else if (event.equals("drag")) {
                target.setOnDragListener(new DragEventListener(call));
            }

        } catch (Exception ex) {
            ret = ex.getMessage();
        }
        return ret;
    }

    /**
     * Builds four outlines with a transparent fill and optional rounded corners. Focused uses
     * _color, pressed uses _color two pixels thicker, normal uses _colorfoc, and disabled uses
     * _colorfoc dashed 4 on, 4 off. A _curve of 0 or less leaves square corners.
     */
    private void setTextEditOutline(EditText _txt, String _color, String _colorfoc, int _thickness, int _curve) {

        GradientDrawable selectedItem = new GradientDrawable();
        if (_curve > 0) selectedItem.setCornerRadius(_curve);
        // Alpha 00 makes the fill fully transparent, so only the stroke shows.
        selectedItem.setColor(Color.parseColor("#00ffffff"));
        selectedItem.setStroke(_thickness, Color.parseColor(_color));

        GradientDrawable pressedItem = new GradientDrawable();
        if (_curve > 0) pressedItem.setCornerRadius(_curve);
        pressedItem.setColor(Color.parseColor("#00ffffff"));
        pressedItem.setStroke(_thickness + 2, Color.parseColor(_color));

        GradientDrawable unselItem = new GradientDrawable();
        if (_curve > 0) unselItem.setCornerRadius(_curve);
        unselItem.setColor(Color.parseColor("#00ffffff"));
        unselItem.setStroke(_thickness, Color.parseColor(_colorfoc));


        GradientDrawable defaultItem = new GradientDrawable();
        if (_curve > 0) defaultItem.setCornerRadius(_curve);
        defaultItem.setColor(Color.parseColor("#00ffffff"));
        defaultItem.setStroke(_thickness, Color.parseColor(_colorfoc), 4, 4);

        _txt.setBackground(new StateDrawableBuilder()
                .setDisabledDrawable(defaultItem)
                .setNormalDrawable(unselItem)
                .setPressedDrawable(pressedItem)
                .setFocusDrawable(selectedItem)
                .build());
    }

    public void Release() {

    }

    /**
     * Runs through post, so the scroll happens on the UI thread after queued layout.
     */
    class ScrollToBottomTask implements Runnable {
        private final ScrollView sv;

        ScrollToBottomTask(ScrollView s) {
            sv = s;
        }

        public void run() {
            sv.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    /**
     * Sends the picked item's text from dialog.list as p1, with cmd set to the callback; position
     * indexes that array directly.
     */
    class ListDialogItemClickListener implements OnOperItemClickL {
        private final CreateListDialog dialog;
        private final String cb;

        ListDialogItemClickListener(CreateListDialog dlg, String callback) {
            dialog = dlg;
            cb = callback;
        }

        @Override
        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle parms = new Bundle();
            parms.putString("p1", dialog.list[position]);
            parms.putString("cmd", cb);
            CallScript(parms);
        }
    }

    /**
     * The three button listeners differ only in the number they pass to FireCallback: 1, 2 or 3.
     */
    class DialogButton1Listener implements OnBtnClickL {
        private final String id;
        private final String cb;

        DialogButton1Listener(String idx, String callback) {
            id = idx;
            cb = callback;
        }

        @Override
        public void onBtnClick() {
            FireCallback(id, cb, "1");
        }
    }

    class DialogButton2Listener implements OnBtnClickL {
        private final String id;
        private final String cb;

        DialogButton2Listener(String idx, String callback) {
            id = idx;
            cb = callback;
        }

        @Override
        public void onBtnClick() {
            // Second button; the host receives [2].
            FireCallback(id, cb, "2");
        }
    }

    class DialogButton3Listener implements OnBtnClickL {
        private final String id;
        private final String cb;

        DialogButton3Listener(String idx, String callback) {
            id = idx;
            cb = callback;
        }

        @Override
        public void onBtnClick() {
            // Third button; the host receives [3].
            FireCallback(id, cb, "3");
        }
    }

    /**
     * Works like ListDialogItemClickListener, but reads the item text from the bottom sheet's
     * list.
     */
    class BottomSheetItemClickListener implements OnOperItemClickL {
        private final CreateBottomSheetList list;
        private final String cb;

        BottomSheetItemClickListener(CreateBottomSheetList bsList, String callback) {
            list = bsList;
            cb = callback;
        }

        @Override
        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle parms = new Bundle();
            parms.putString("p1", list.list[position]);
            parms.putString("cmd", cb);
            CallScript(parms);
        }
    }

    /**
     * Reports Down, Move and Up in p1 of the shared Bundle; other actions, such as cancel, are not
     * reported. Returning true consumes every event, so the view's own click and long-click
     * handling does not run.
     */
    class TouchAllListener implements View.OnTouchListener {
        private final Bundle call;

        TouchAllListener(Bundle cs) {
            call = cs;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                call.putString("p1", "Down");
                CallScript(call);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                call.putString("p1", "Move");
                CallScript(call);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                call.putString("p1", "Up");
                CallScript(call);
            }
            return true;
        }
    }

    class ClickListener implements View.OnClickListener {
        private final Bundle call;

        ClickListener(Bundle cs) {
            call = cs;
        }

        @Override
        public void onClick(View view) {
            // Sends the same Bundle on every click, with no p1 set.
            CallScript(call);
        }
    }

    class LongClickListener implements View.OnLongClickListener {
        private final Bundle call;

        LongClickListener(Bundle cs) {
            call = cs;
        }

        @Override
        public boolean onLongClick(View view) {
            CallScript(call);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    class TouchDownListener implements View.OnTouchListener {
        private final Bundle call;

        TouchDownListener(Bundle cs) {
            call = cs;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN calls the host, but true is returned for every event, so the
                // view's own click handling does not run.
                CallScript(call);
            }
            return true;
        }
    }

    class TouchUpListener implements View.OnTouchListener {
        private final Bundle call;

        TouchUpListener(Bundle cs) {
            call = cs;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP calls the host; returning true for all events also consumes the
                // down and move events before it.
                CallScript(call);
            }
            return true;
        }
    }

    /**
     * p3 from the original AddEventListener params names an optional script that runs before the
     * drag starts, with the drag tag in p1.
     */
    class DragStartLongClickListener implements View.OnLongClickListener {
        private final Bundle call;
        private final Bundle bundle;
        private final String cb;

        DragStartLongClickListener(Bundle b, Bundle cs, String callback) {
            bundle = b;
            call = cs;
            cb = callback;
        }

        @Override
        public boolean onLongClick(View view) {
            if (!bundle.getString("p3").isEmpty()) {
                // This writes into the shared Bundle, so the p3 name stays as cmd for later long
                // presses on this view.
                call.putString("cmd", bundle.getString("p3"));
                call.putString("p1", cb);
                CallScript(call);
            }
            // The view's tag, set to the callback name by setdraggable, becomes both the clip text
            // and the clip label. The drag carries no local state and no flags.
            ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            view.startDrag(new ClipData(view.getTag().toString(), clipDescription, item), new View.DragShadowBuilder(view), null, 0);
            return true;
        }
    }


    class ScrollChangeListener implements View.OnScrollChangeListener {
        private final Bundle call;

        ScrollChangeListener(Bundle cs) {
            call = cs;
        }

        @Override
        public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
            CallScript(call);
        }
    }

    class DragEventListener implements View.OnDragListener {
        private final Bundle call;

        DragEventListener(Bundle cs) {
            call = cs;
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Returning true from ACTION_DRAG_STARTED keeps this view receiving later drag events.
            // Each handled action writes its name to p1 before calling the host.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    call.putString("p1", "Start");
                    CallScript(call);
                    break;

                case DragEvent.ACTION_DROP:
                    call.putString("p1", "Drop");
                    // Only a drop carries p2, the tag of the view that was dropped on (empty when it
                    // has none). It is removed afterwards so later events on this shared Bundle do
                    // not repeat it.
                    call.putString("p2", view.getTag() == null ? "" : view.getTag().toString());
                    CallScript(call);
                    call.remove("p2");
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    call.putString("p1", "Stop");
                    CallScript(call);
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    call.putString("p1", "Enter");
                    CallScript(call);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    call.putString("p1", "Exit");
                    CallScript(call);
                    break;

                // Other actions, such as location updates, are not reported but still return true.
                default:
            }

            return true;
        }
    }

    class EditTextScrollTouchListener implements View.OnTouchListener {
        private final EditText et;

        EditTextScrollTouchListener(EditText ed) {
            et = ed;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only a focused EditText claims the gesture. The parent is told not to intercept, so
            // drags scroll the text instead of the enclosing scroll container.
            if (et.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            // Returning false keeps normal EditText touch handling, such as cursor placement.
            return false;
        }
    }
}
