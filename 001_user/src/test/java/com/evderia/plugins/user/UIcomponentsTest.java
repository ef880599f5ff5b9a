/*
 * Robolectric tests that drive UIcomponents the way its script host would. Each command is a
 * Bundle whose "cmd" (or "type" for CreateObject) names the action and whose p1, p2, ... hold the
 * arguments, sent together with a target object. The main looper is then idled so any posted work
 * has run before the assertions. The nested Host records the plugin's callbacks, and assertions
 * read them in arrival order. Dialog content is found by walking the window's view tree for a
 * class and an exact text, and is clicked through performClick. Every test relies on setUp having
 * called Init with a resumed activity first.
 */
package com.evderia.plugins.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crystal.crystalpreloaders.widgets.CrystalPreloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UIcomponentsTest {
    /**
     * Receives the plugin's callbacks: calls keeps each CallScript bundle and scripts keeps each
     * ExecScript string, in the order they arrive.
     */
    public static class Host {
        public final List<Bundle> calls = new ArrayList<>();
        public final List<String> scripts = new ArrayList<>();
        /**
         * A copy is stored so that later changes to the passed Bundle do not alter what the test
         * asserts on; the ret argument is ignored.
         */
        public void CallScript(Bundle b, String ret) { calls.add(new Bundle(b)); }
        public void ExecScript(String s) { scripts.add(s); }
    }

    private Activity activity;
    private final Host host = new Host();
    /**
     * JUnit makes a new test instance for each test method, so every test starts with a fresh
     * plugin and empty host lists.
     */
    private final UIcomponents ui = new UIcomponents();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the plugin gets a live
        // activity context; Init must run before any CallPlugin or CreateObject.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ui.Init(activity, host);
    }

    /**
     * Numbers become floats and Booleans stay booleans; anything else is cast to String. They are
     * stored under p1, p2, ... in argument order, and a value of any other type throws
     * ClassCastException here. For example, bundle("cmd", "MinSize", 50f, 60f) gives cmd=MinSize,
     * p1=50.0, p2=60.0, and an int 8 would also arrive as 8.0.
     */
    private static Bundle bundle(String key, String name, Object... params) {
        Bundle b = new Bundle();
        b.putString(key, name);
        for (int i = 0; i < params.length; i++) {
            String p = "p" + (i + 1);
            if (params[i] instanceof Number) b.putFloat(p, ((Number) params[i]).floatValue());
            else if (params[i] instanceof Boolean) b.putBoolean(p, (Boolean) params[i]);
            else b.putString(p, (String) params[i]);
        }
        return b;
    }

    /**
     * Idling after the call runs tasks the command posted to the main looper, such as showing a
     * dialog. Tests that must see the state before those tasks run call ui.CallPlugin directly
     * instead.
     */
    private String send(String cmd, Object obj, Object... params) {
        String ret = ui.CallPlugin(bundle("cmd", cmd, params), obj);
        idle();
        return ret;
    }

    private Object create(String type, Object... params) {
        return ui.CreateObject(bundle("type", type, params));
    }

    /**
     * Runs only tasks due at the current clock time. Delayed work, such as the end of an
     * animation, needs idleFor, which advances the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first, parent before children. A view matches when it is a cls and,
     * unless text is null, a TextView whose text equals text exactly. Every match is appended to
     * found, which is also returned.
     */
    private static <T extends View> List<T> find(View root, Class<T> cls, String text, List<T> found) {
        if (cls.isInstance(root) && (text == null || (root instanceof TextView && ((TextView) root).getText().toString().equals(text)))) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), cls, text, found);
        }
        return found;
    }

    /**
     * Fails the test when nothing matches, and otherwise returns the first match in tree order, so
     * an outer view wins over one nested inside it.
     */
    private static <T extends View> T find(Dialog dialog, Class<T> cls, String text) {
        List<T> found = find(dialog.getWindow().getDecorView(), cls, text, new ArrayList<>());
        assertFalse("no " + cls.getSimpleName() + " " + text, found.isEmpty());
        return found.get(0);
    }

    /**
     * Clicks the first view showing text and lets posted work run; only that view's own
     * performClick is tried, never a parent's.
     */
    private void click(Dialog dialog, String text) {
        find(dialog, View.class, text).performClick();
        idle();
    }

    @Test
    public void initVersionAndError() {
        // Reporting another package name makes Init refuse with the exact message checked below.
        ContextWrapper foreign = new ContextWrapper(activity) {
            @Override public String getPackageName() { return "org.other.app"; }
        };
        try {
            new UIcomponents().Init(foreign, host);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unauthorised use of plugin", e.getMessage());
        }
        assertEquals("2.0", send("GetVersion", null));
        // CreateListDialog with no parameters returns null and leaves a NullPointerException as
        // the last error. Reading it twice gives the same text, so getError does not clear it,
        // while a later successful command resets it to "false".
        assertNull(create("CreateListDialog"));
        assertTrue(send("getError", null).contains("NullPointerException"));
        assertTrue(send("getError", null).contains("NullPointerException"));
        send("SetAlpha", new View(activity), 1f);
        assertEquals("false", send("getError", null));
        // A String target where a view is expected is recorded as a ClassCastException rather than
        // thrown to the caller.
        send("SetAlpha", "not a view", 1f);
        assertTrue(send("getError", null).contains("ClassCastException"));
    }

    @Test
    public void showAlertClosesOnlyThroughItsButton() {
        send("ShowAlert", null, "Body text", "Title", "alert", "Got it");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog, TextView.class, "Title");
        find(dialog, TextView.class, "Body text");
        // Back does not close this alert; only its button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog, "Got it");
        assertFalse(dialog.isShowing());

        // With no fourth parameter, the button is labelled "Close".
        send("ShowAlert", null, "Other", "", "alert");
        click(ShadowDialog.getLatestDialog(), "Close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void yesNoDialogCallsBackAndViewHolderReplacesText() {
        Object dialog = create("CreateYesNoDialog", "Sure?", "Question", "");
        // Three button texts are given. Clicking the second, "Yes", produces one ExecScript call
        // carrying 2 along with the DG:On arguments OnBtn and 7, not a CallScript.
        send("MLD:SetButtonText", dialog, "No", "Yes", "Later");
        send("MLD:SetTitleColor", dialog, "#ff0000");
        send("DG:On", dialog, "OnBtn", "7");
        send("DLG:Show", dialog);
        assertEquals(Color.RED, find((Dialog) dialog, TextView.class, "Question").getCurrentTextColor());
        click((Dialog) dialog, "Yes");
        assertEquals(List.of("_Call('7',OnBtn,[2])"), host.scripts);

        // ViewHolder stores a view that the next CreateMaterialDialog shows in place of its text,
        // so the dialog tree holds that view and not "Hidden text".
        TextView held = new TextView(activity);
        send("ViewHolder", held);
        Object withView = create("CreateMaterialDialog", "Hidden text", "T", "");
        send("DLG:Show", withView);
        assertSame(((Dialog) withView).getWindow().getDecorView(), held.getRootView());
        assertTrue(find(((Dialog) withView).getWindow().getDecorView(), TextView.class, "Hidden text", new ArrayList<>()).isEmpty());

        // Here the view is stored after the dialog exists, and MLD:SetView puts it into that
        // dialog.
        Object setLater = create("CreateMaterialDialog", "Text", "T", "");
        TextView later = new TextView(activity);
        send("ViewHolder", later);
        send("MLD:SetView", setLater);
        send("DLG:Show", setLater);
        assertSame(((Dialog) setLater).getWindow().getDecorView(), later.getRootView());
    }

    @Test
    public void listDialogsCallBackWithRowText() {
        Dialog list = (Dialog) create("CreateListDialog", "Red,Green,Blue", "Pick", "");
        // DG:On with only a callback name gives a CallScript whose p1 is the text of the chosen
        // row; position 1 of Red,Green,Blue reports Green.
        send("DG:On", list, "OnPick");
        send("CLD:SetItemTextColor", list, "#00ff00");
        send("DLG:Show", list);
        ListView lv = find(list, ListView.class, null);
        // The colour is applied to the row views the adapter builds, so it is checked on a freshly
        // made row 1.
        assertEquals(Color.GREEN, ((TextView) lv.getAdapter().getView(1, null, lv)).getCurrentTextColor());
        lv.performItemClick(null, 1, 1);
        assertEquals("OnPick", host.calls.get(0).getString("cmd"));
        assertEquals("Green", host.calls.get(0).getString("p1"));

        // The sheet's callbacks land after the list dialog's, so its first pick is at calls index
        // 1.
        Dialog sheet = (Dialog) create("CreateBottomSheetList", "One,Two", "", "");
        send("DG:On", sheet, "OnSheet");
        send("BSL:SetButtonText", sheet, "Close it");
        send("BSL:SetButtonTextColor", sheet, "#ff0000");
        send("DLG:Show", sheet);
        assertEquals(Color.RED, find(sheet, TextView.class, "Close it").getCurrentTextColor());
        lv = find(sheet, ListView.class, null);
        lv.performItemClick(null, 0, 0);
        assertEquals("One", host.calls.get(1).getString("p1"));
        click(sheet, "Close it");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void customDialogsShowTheirChild() {
        Dialog dialog = (Dialog) create("CreateCustomDialog", 0.8f, -1f, "");
        TextView child = new TextView(activity);
        // The view is first passed through Child, and CUD:AddChild places that stored view in the
        // dialog.
        send("Child", child);
        send("CUD:AddChild", dialog);
        send("DLG:ShowAnim", dialog, "fadein");
        send("DLG:Show", dialog);
        assertSame(dialog.getWindow().getDecorView(), child.getRootView());
        // Half the display width in pixels, truncated by integer division: a 320-pixel-wide
        // display gives 160.
        send("DLG:SetSize", dialog, 0.5f, -1f);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, dialog.getWindow().getAttributes().width);
        // With a dismiss animation set, DLG:Dismiss leaves the dialog showing until the animation
        // ends. That is why CallPlugin is called without idling, and the clock is advanced a
        // second before the dialog is gone.
        send("DLG:DismissAnim", dialog, "fadeout");
        ui.CallPlugin(bundle("cmd", "DLG:Dismiss"), dialog);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());

        // An unknown animation name does not stop the sheet from showing, and with no dismiss
        // animation DLG:Dismiss closes it at once.
        Dialog sheet = (Dialog) create("CreateCustomBottomSheet", -1f, -1f, "nodim");
        TextView sheetChild = new TextView(activity);
        send("Child", sheetChild);
        send("CBS:AddChild", sheet);
        send("DLG:ShowAnim", sheet, "no-such-animation");
        send("DLG:Show", sheet);
        assertTrue(sheet.isShowing());
        assertSame(sheet.getWindow().getDecorView(), sheetChild.getRootView());
        send("DLG:Dismiss", sheet);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void scrollViewTakesAndLosesChild() {
        ScrollView sv = (ScrollView) create("CreateScrollView");
        TextView child = new TextView(activity);
        send("Child", child);
        send("SCR:AddChild", sv);
        assertSame(child, sv.getChildAt(0));
        assertEquals("true", send("ScrollViewToBottom", sv));
        // RemoveChild acts on the view passed by Child, so the child is given again before it.
        send("Child", child);
        send("SCR:RemoveChild", sv);
        assertEquals(0, sv.getChildCount());
    }

    @Test
    public void preloaderSitsOnBackground() {
        // The fourth parameter becomes the background colour of the returned LinearLayout, which
        // holds the preloader as its first child.
        LinearLayout holder = (LinearLayout) create("Preloader", "LineScale", 40f, "#ff0000", "#0000ff", 1000f);
        assertEquals(Color.BLUE, ((ColorDrawable) holder.getBackground()).getColor());
        assertTrue(holder.getChildAt(0) instanceof CrystalPreloader);
    }

    /**
     * Creates a colour picker with title Pick, the numbers 10, 20, 30 and 40, and options as p6.
     * It then registers the OK and cancel callback names and shows the dialog.
     */
    private Dialog picker(String options) {
        Object dialog = create("ColorPickerDialog", "Pick", 10f, 20f, 30f, 40f, options, "");
        send("SetOnOk", dialog, "OnOk");
        send("SetOnCancel", dialog, "OnCancel");
        send("Show", dialog);
        return (Dialog) dialog;
    }

    /**
     * The dialog's first EditText is focused before typing, so that losing focus can be tested
     * afterwards.
     */
    private EditText type(Dialog dialog, String text) {
        EditText field = find(dialog, EditText.class, null);
        field.requestFocus();
        field.setText(text);
        return field;
    }

    @Test
    public void colorPickerReportsTypedColour() {
        Dialog dialog = picker("");
        assertEquals("false", send("getError", null));
        // The field shows the colour as eight hex digits, alpha first: p4 40 gives 28, followed by
        // p1 10, p2 20 and p3 30 as 0a, 14 and 1e.
        assertEquals("280a141e", find(dialog, EditText.class, null).getText().toString());
        type(dialog, "80102030");
        // Buttons are found by their one-character labels; this one sends a CallScript named
        // picker_OnTint.
        click(dialog, "\uf043");
        assertEquals("picker_OnTint", host.calls.get(0).getString("cmd"));
        // OK reports red, green, blue and alpha as p1 to p4, so a typed 80102030 gives 16, 32, 48
        // and alpha 128; the dialog then closes.
        click(dialog, "\uf05d");
        Bundle ok = host.calls.get(1);
        assertEquals("OnOk", ok.getString("cmd"));
        assertEquals(List.of(16f, 32f, 48f, 128f), List.of(ok.getFloat("p1"), ok.getFloat("p2"), ok.getFloat("p3"), ok.getFloat("p4")));
        assertFalse(dialog.isShowing());

        // Without alpha the field takes six digits. The invalid text zz is replaced by the last
        // valid value when focus leaves, and OK reports alpha 255.
        dialog = picker("noalpha");
        EditText field = type(dialog, "102030");
        field.setText("zz");
        field.clearFocus();
        assertEquals("102030", field.getText().toString());
        click(dialog, "\uf05d");
        assertEquals(255f, host.calls.get(2).getFloat("p4"), 0);

        // The notitle option raises no error, and the cancel button reports OnCancel and closes
        // the dialog.
        dialog = picker("notitle");
        assertEquals("false", send("getError", null));
        click(dialog, "\uf05c");
        assertEquals("OnCancel", host.calls.get(3).getString("cmd"));
        assertFalse(dialog.isShowing());
    }

    private void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /**
     * DragEvent has no public way to build one, so this finds the static obtain overload with more
     * than six parameters. It fills every parameter with 0, 0f, false or null by type and puts the
     * action in the first. Only the first such overload found is used, and the test fails when
     * there is none.
     */
    private static void drag(View view, int action) throws Exception {
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterCount() > 6) {
                Object[] args = new Object[m.getParameterCount()];
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    args[i] = types[i] == int.class ? (Object) 0 : types[i] == float.class ? (Object) 0f : types[i] == boolean.class ? (Object) false : null;
                }
                args[0] = action;
                m.setAccessible(true);
                view.dispatchDragEvent((DragEvent) m.invoke(null, args));
                return;
            }
        }
        fail("DragEvent.obtain not found");
    }

    /**
     * Renders each CallScript as cmd, followed by :p1 and :p2 when present, both read as strings;
     * a drop with tag bin becomes OnDrag:Drop:bin.
     */
    private List<String> events() {
        List<String> out = new ArrayList<>();
        for (Bundle b : host.calls) out.add(b.getString("cmd") + (b.containsKey("p1") ? ":" + b.getString("p1") : "") + (b.containsKey("p2") ? ":" + b.getString("p2") : ""));
        return out;
    }

    @Test
    public void eventListenersReachTheScript() throws Exception {
        View click = new View(activity);
        // A click reports OnTap and a long click OnLong, each with no parameters.
        send("AddEventListener", click, "touch", "OnTap");
        send("AddEventListener", click, "TouchLong", "OnLong");
        click.performClick();
        click.performLongClick();
        View down = new View(activity);
        send("AddEventListener", down, "touchdown", "OnDown");
        View up = new View(activity);
        send("AddEventListener", up, "touchup", "OnUp");
        View all = new View(activity);
        send("AddEventListener", all, "touchall", "OnAll");
        // Each view gets down, move and up. touchdown and touchup report once each, while touchall
        // reports every action with its name in p1.
        for (View v : new View[] {down, up, all}) {
            touch(v, MotionEvent.ACTION_DOWN);
            touch(v, MotionEvent.ACTION_MOVE);
            touch(v, MotionEvent.ACTION_UP);
        }
        View scrolled = new View(activity);
        send("AddEventListener", scrolled, "scroll", "OnScroll");
        scrolled.scrollTo(0, 10);
        View target = new View(activity);
        target.setTag("bin");
        // The drag target is put in the activity's content before the drops. The expected list has
        // Start, a single Enter, then a Drop whose p2 is the view's tag, or empty once the tag is
        // null.
        activity.setContentView(target);
        send("AddEventListener", target, "drag", "OnDrag");
        drag(target, DragEvent.ACTION_DRAG_STARTED);
        drag(target, DragEvent.ACTION_DROP);
        target.setTag(null);
        drag(target, DragEvent.ACTION_DROP);
        assertEquals(List.of("OnTap", "OnLong", "OnDown", "OnUp", "OnAll:Down", "OnAll:Move", "OnAll:Up", "OnScroll",
                "OnDrag:Start", "OnDrag:Enter", "OnDrag:Drop:bin", "OnDrag:Drop:"), events());
    }

    @Test
    public void animPlaysNamedAnimationOnly() {
        View view = new View(activity);
        // An unknown name returns null and leaves the view untouched.
        assertNull(send("Anim", view, "no-such-animation", 0f));
        assertEquals(1f, view.getAlpha(), 0);
        // Called without idling so the animation is seen in progress: alpha is already below 1,
        // and after a second of clock it ends at 1.
        ui.CallPlugin(bundle("cmd", "Anim", "fadein", 0f), view);
        assertTrue(view.getAlpha() < 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, view.getAlpha(), 0);
    }

    @Test
    public void viewStyling() throws Exception {
        EditText edit = new EditText(activity);
        // Two colours, a width and a radius give a four-state StateListDrawable; an invalid first
        // colour leaves the old background in place.
        send("ED:Outline", edit, "#ff0000", "#00ff00", 2f, 4f);
        assertTrue(edit.getBackground() instanceof StateListDrawable);
        assertEquals(4, ((StateListDrawable) edit.getBackground()).getStateCount());
        EditText badEdit = new EditText(activity);
        Object before = badEdit.getBackground();
        send("ED:Outline", badEdit, "bad", "#00ff00", 2f, 4f);
        assertSame(before, badEdit.getBackground());

        View corner = new View(activity);
        corner.setBackgroundColor(Color.RED);
        // An empty colour keeps the view's current background colour, red here, in the new rounded
        // background.
        send("SetCornerRadius", corner, "", 8f);
        GradientDrawable rounded = (GradientDrawable) corner.getBackground();
        assertEquals(Color.RED, rounded.getColor().getDefaultColor());
        assertEquals(8f, rounded.getCornerRadius(), 0);

        View styled = new View(activity);
        send("SetStyle", styled, "#ff0000", "#00ff00", 4f);
        assertTrue(styled.getBackground() instanceof StateListDrawable);
        View badStyled = new View(activity);
        // An invalid colour in SetStyle, or in DropShadow below, leaves no background set.
        send("SetStyle", badStyled, "#ff0000", "nope", 4f);
        assertNull(badStyled.getBackground());

        LinearLayout shadow = new LinearLayout(activity);
        send("DropShadow", shadow, "#ff0000");
        assertNotNull(shadow.getBackground());
        LinearLayout badShadow = new LinearLayout(activity);
        send("DropShadow", badShadow, "none");
        assertNull(badShadow.getBackground());

        View view = new View(activity);
        send("SetAlpha", view, 0.5f);
        // With width 50 only the width is applied, so minimum height stays 0; with width -1, as
        // below, the height 60 is applied instead.
        send("MinSize", view, 50f, 60f);
        send("SetTag", view, "tagged");
        assertEquals(0.5f, view.getAlpha(), 0);
        assertEquals(50, view.getMinimumWidth());
        assertEquals(0, view.getMinimumHeight());
        assertEquals("tagged", view.getTag());
        send("MinSize", view, -1f, 60f);
        assertEquals(60, view.getMinimumHeight());

        LinearLayout parent = new LinearLayout(activity);
        ListView lv = new ListView(activity);
        // ListViewWeight sets weight 1 on the list's LinearLayout.LayoutParams, so the list is
        // first given a LinearLayout parent with such params.
        parent.addView(lv, new LinearLayout.LayoutParams(10, 10));
        send("FastScroll", lv, true);
        java.lang.reflect.Field fast = android.widget.AbsListView.class.getDeclaredField("mFastScrollEnabled");
        fast.setAccessible(true);
        assertTrue(fast.getBoolean(lv));
        assertEquals("true", send("ListViewTranspSelect", lv));
        assertEquals("true", send("ListViewWeight", lv));
        assertEquals(1f, ((LinearLayout.LayoutParams) lv.getLayoutParams()).weight, 0);
        TextView text = new TextView(activity);
        assertEquals("true", send("TextSelectable", text));
        assertTrue(text.isTextSelectable());
        assertEquals("true", send("EditTextScrollable", new EditText(activity)));
    }
}
