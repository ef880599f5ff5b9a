// Stand-in for the script host app that loads the plug-ins: under Robolectric it installs and
// starts one plug-in, runs a command file line by line and prints what comes back.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Host {
    private final Map<String, Object> names = new HashMap<>();
    private Activity activity;
    private LinearLayout screen;
    private Object plugin;

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: run CLASS FILE");
            System.exit(2);
        }
        System.setProperty("host.plugin", args[0]);
        System.setProperty("host.file", args[1]);
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {0x30, 0x01, 0x02})};
        File dir = new File(activity.getDir("Plugins", Context.MODE_PRIVATE), "modulehelper");
        dir.mkdirs();
        Files.copy(new File(System.getProperty("jni.lib")).toPath(), new File(dir, "libmodule-jni.so").toPath(), StandardCopyOption.REPLACE_EXISTING);
        plugin = Class.forName(System.getProperty("host.plugin")).getConstructor().newInstance();
        plugin.getClass().getMethod("Init", Context.class, Object.class).invoke(plugin, activity, this);
        System.out.println("Init " + plugin.getClass().getSimpleName() + " in " + activity.getPackageName());
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("host.file")))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    runLine(line);
                } catch (InvocationTargetException e) {
                    System.out.println("! " + e.getCause());
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                settle();
                for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    System.out.println("startActivity " + i.getAction() + (i.getData() != null ? " " + i.getDataString() : "")
                            + (i.getComponent() != null ? " " + i.getComponent().flattenToShortString() : ""));
                }
            }
        }
    }

    // The host's side, called by the plug-ins through reflection.
    public void CallScript(Bundle b) { System.out.println("CallScript " + show(b)); }
    public void CallScript(Bundle b, String ret) { System.out.println("CallScript " + show(b)); }
    public void ExecScript(String script) { System.out.println("ExecScript " + script); }
    public void Exec(String a, String b) { System.out.println("Exec " + a + " " + b); }

    private static String show(Bundle b) {
        StringBuilder out = new StringBuilder("{cmd=" + b.get("cmd"));
        for (String key : new TreeSet<>(b.keySet())) {
            if (!key.equals("cmd")) out.append(", ").append(key).append('=').append(b.get(key));
        }
        return out.append('}').toString();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void runLine(String line) throws Exception {
        List<String> words = new ArrayList<>();
        List<Boolean> quoted = new ArrayList<>();
        StringBuilder word = null;
        boolean inQuotes = false;
        for (char c : (line + " ").toCharArray()) {
            if (!inQuotes && Character.isWhitespace(c)) {
                if (word != null) words.add(unescape(word.toString()));
                word = null;
                continue;
            }
            if (word == null) {
                word = new StringBuilder();
                quoted.add(false);
            }
            if (c == '"') {
                inQuotes = !inQuotes;
                quoted.set(quoted.size() - 1, true);
            } else {
                word.append(c);
            }
        }
        String verb = words.get(0);
        if (words.size() > 2 && words.get(1).equals("=")) {
            String name = verb;
            Object made;
            if (words.get(2).equals("create")) {
                Bundle b = params(words, quoted, 4);
                b.putString("type", words.get(3));
                made = plugin.getClass().getMethod("CreateObject", Bundle.class).invoke(plugin, b);
            } else if (words.get(2).equals("view")) {
                View view = (View) Class.forName("android.widget." + words.get(3)).getConstructor(Context.class).newInstance(activity);
                int at = 4;
                if (words.size() > at && (quoted.get(at) || !words.get(at).equals("in"))) ((TextView) view).setText(words.get(at++));
                if (words.size() > at + 1 && words.get(at).equals("in")) add(view, words.get(at + 1));
                made = view;
            } else {
                throw new IllegalArgumentException("create or view expected");
            }
            names.put(name, made);
            System.out.println(name + " = " + (made == null ? "null" : made.getClass().getSimpleName()));
        } else if (verb.equals("send")) {
            int first = 2;
            Object target = null;
            if (words.size() > 2 && words.get(2).startsWith("@")) {
                target = object(words.get(2));
                first = 3;
            }
            Bundle b = params(words, quoted, first);
            b.putString("cmd", words.get(1));
            Object ret = plugin.getClass().getMethod("CallPlugin", Bundle.class, Object.class).invoke(plugin, b, target);
            System.out.println("= " + ret);
        } else if (verb.equals("add")) {
            add((View) object(words.get(1)), words.size() > 3 && words.get(2).equals("in") ? words.get(3) : "screen");
        } else if (verb.equals("click") && words.get(1).startsWith("@")) {
            ((View) object(words.get(1))).performClick();
        } else if (verb.equals("click")) {
            String text = words.get(1);
            tap(find(front(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), "nothing shows \"" + text + "\""));
        } else if (verb.equals("longclick")) {
            ((View) object(words.get(1))).performLongClick();
        } else if (verb.equals("touch")) {
            View view = (View) object(words.get(1));
            int action = words.get(2).equals("down") ? MotionEvent.ACTION_DOWN : words.get(2).equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        } else if (verb.equals("scroll")) {
            ((View) object(words.get(1))).scrollTo(0, Integer.parseInt(words.get(2)));
        } else if (verb.equals("type")) {
            EditText field = (EditText) find(front(), v -> v instanceof EditText, "no EditText");
            field.requestFocus();
            field.setText(words.get(1));
        } else if (verb.equals("wait")) {
            long end = System.currentTimeMillis() + (long) (Double.parseDouble(words.get(1)) * 1000);
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } else if (verb.equals("shot")) {
            View root = front();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(words.get(1))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + words.get(1) + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } else {
            throw new IllegalArgumentException("unknown command " + verb);
        }
    }

    private void add(View view, String where) {
        (where.equals("screen") ? screen : (ViewGroup) object(where)).addView(view);
    }

    private Object object(String name) {
        String key = name.startsWith("@") ? name.substring(1) : name;
        if (!names.containsKey(key)) throw new IllegalArgumentException("no object named " + key);
        return names.get(key);
    }

    private static Bundle params(List<String> words, List<Boolean> quoted, int from) {
        Bundle b = new Bundle();
        for (int i = from; i < words.size(); i++) {
            String word = words.get(i);
            int eq = word.indexOf('=');
            if (eq < 1) throw new IllegalArgumentException("key=value expected: " + word);
            String key = word.substring(0, eq);
            String value = word.substring(eq + 1);
            if (quoted.get(i)) {
                b.putString(key, value);
            } else if (value.equals("true") || value.equals("false")) {
                b.putBoolean(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d+(\\.\\d+)?")) {
                b.putFloat(key, Float.parseFloat(value));
            } else {
                b.putString(key, value);
            }
        }
        return b;
    }

    // "\u0041" stands for that character.
    private static String unescape(String word) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(word);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(out);
        return out.toString();
    }

    private View front() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    // The first shown view under root that matches, searched depth first.
    private static View find(View root, Predicate<View> matches, String what) {
        View found = search(root, matches);
        if (found == null) throw new IllegalArgumentException(what + " in the front window");
        return found;
    }

    private static View search(View root, Predicate<View> matches) {
        if (root.isShown() && matches.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = search(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    // A list row is tapped through its list; anything else through itself or its clickable parent.
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing to tap");
    }
}
