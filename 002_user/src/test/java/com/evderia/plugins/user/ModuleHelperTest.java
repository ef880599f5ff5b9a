/*
 * Robolectric tests of ModuleHelper through its CallPlugin entry point. setUp gives the app
 * package a known signature. It also copies a native library, whose path comes from the jni.lib
 * system property, into the app's Plugins/modulehelper directory as libmodule-jni.so before Init,
 * so commands backed by the library can run. Commands are Bundles with cmd and p1, p2, ..., and
 * callbacks land in the nested Host. HttpGet is run against a local HTTP server, with the test
 * polling for its asynchronous callbacks.
 */
package com.evderia.plugins.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.khandelwal.library.drawable.BorderDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ModuleHelperTest {
	/**
	 * Copy-on-write lists let the test thread poll calls while HttpGet callbacks are added from
	 * another thread. Exec does nothing, but it must exist: without it Init records a
	 * NoSuchMethodException.
	 */
	public static class Host {
		public final List<Bundle> calls = new CopyOnWriteArrayList<>();
		public final List<String> scripts = new CopyOnWriteArrayList<>();
		public void CallScript(Bundle b) { calls.add(b); }
		public void ExecScript(String s) { scripts.add(s); }
		public void Exec(String a, String b) { }
	}

	/**
	 * A host lacking Exec, used to show what Init does when that method is missing.
	 */
	public static class HostWithoutExec {
		public void CallScript(Bundle b) { }
		public void ExecScript(String s) { }
	}

	private Activity activity;
	private Host host = new Host();
	private ModuleHelper plugin = new ModuleHelper();
	/**
	 * Fixed signature bytes: the Signature command must answer with this object's hashCode in
	 * decimal.
	 */
	private Signature signature = new Signature(new byte[] {1, 2, 3, 4});

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric's package info for the app is given this signature, so the plugin reads it
		// back.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] {signature};
		File dir = new File(activity.getDir("Plugins", 0), "modulehelper");
		dir.mkdirs();
		// REPLACE_EXISTING lets the copy overwrite a library already in place.
		Files.copy(new File(System.getProperty("jni.lib")).toPath(), new File(dir, "libmodule-jni.so").toPath(), StandardCopyOption.REPLACE_EXISTING);
		plugin.Init(activity, host);
	}

	/**
	 * Floats go in as floats and everything else is cast to String; unlike UIcomponentsTest, there
	 * are no booleans.
	 */
	private String send(String cmd, Object view, Object... params) {
		Bundle b = new Bundle();
		b.putString("cmd", cmd);
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof Float) b.putFloat("p" + (i + 1), (Float) params[i]);
			else b.putString("p" + (i + 1), (String) params[i]);
		}
		return plugin.CallPlugin(b, view);
	}

	@Test
	public void initRefusesForeignHostAndKeepsReflectionError() {
		ContextWrapper foreign = new ContextWrapper(activity) {
			@Override public String getPackageName() { return "com.other.app"; }
		};
		try {
			new ModuleHelper().Init(foreign, host);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Unauthorised use of plugin", e.getMessage());
		}
		plugin = new ModuleHelper();
		// Without an Exec method Init still returns, but the error holds NoSuchMethodException
		// until the next successful command resets it to false.
		plugin.Init(activity, new HostWithoutExec());
		assertTrue(send("getError", null).contains("NoSuchMethodException"));
		send("GetVersion", null);
		assertEquals("false", send("getError", null));
	}

	@Test
	public void startModuleRunsTheLibraryScript() {
		// StartModule leads to exactly one ExecScript whose text contains module started.
		send("StartModule", null);
		assertEquals(1, host.scripts.size());
		assertTrue(host.scripts.get(0).contains("module started"));
	}

	@Test
	public void cpuAnswersAgree() {
		// The three answers must agree. extended is the type or the type with _64, info says
		// is64bits true just when that suffix is there, and x86 or arm fixes hasX86. For example,
		// arm with arm_64 needs is64bits: true and hasX86: false in info.
		String type = send("GetCPUtype", null);
		String extended = send("GetCPUextended", null);
		String info = send("GetCPUinfo", null);
		assertTrue(extended.equals(type) || extended.equals(type + "_64"));
		assertTrue(info.contains("is64bits: " + extended.endsWith("_64")));
		if (type.equals("x86")) assertTrue(info.contains("hasX86: true"));
		if (type.equals("arm")) assertTrue(info.contains("hasX86: false"));
	}

	@Test
	public void versionsAndSignature() {
		assertEquals(Integer.toString(signature.hashCode()), send("Signature", null));
		assertEquals("1.0", send("GetVersion", null));
		// GetAppVersion answers versionName:versionCode, which is 1.0:1 for this app; an unknown
		// package gives an empty name and code 0.
		assertEquals("1.0:1", send("GetAppVersion", null, activity.getPackageName()));
		assertEquals(":0", send("GetAppVersion", null, "no.such.app"));
	}

	@Test
	public void openAppUsesStoreAppElseWebPage() {
		// With no store app resolving the market intent, OpenApp opens the web store page for the
		// id and returns that id.
		assertEquals("org.some.app", send("OpenApp", null, "org.some.app"));
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=org.some.app", web.getDataString());

		// Once a store activity resolves the market URI, "rate" is replaced by this app's own
		// package and the intent is sent to that store component.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.name = "StoreActivity";
		store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		store.activityInfo.applicationInfo.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
		assertEquals(activity.getPackageName(), send("OpenApp", null, "rate"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending", opened.getComponent().getPackageName());
		assertEquals(market.getData(), opened.getData());
	}

	@Test
	public void internalStoragePathAndSpace() {
		assertTrue(new File(send("GetInternal", null)).isDirectory());
		// The answer is three numbers joined by colons, the first equal to the sum of the other
		// two within one millionth of itself: 100:40:60 would pass.
		String[] space = send("GetInternalSpace", null).split(":");
		float total = Float.parseFloat(space[0]);
		assertTrue(total > 0);
		assertEquals(total, Float.parseFloat(space[1]) + Float.parseFloat(space[2]), total / 1e6);
	}

	@Test
	public void httpGetCallsBackWithBodyOrFailure() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> served = new CopyOnWriteArrayList<>();
		server.createContext("/", exchange -> {
			byte[] body = "hello".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			served.add("x");
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Binding and then closing a ServerSocket yields a port with nothing listening, so the
		// second request fails to connect.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		try {
			send("HttpGet", null, url, "OnOk", "OnFail");
			send("HttpGet", null, "http://127.0.0.1:" + closed + "/", "OnOk", "OnFail");
			// With an empty success name the server still answers, but no callback follows, so two
			// calls are expected in all.
			send("HttpGet", null, url, "", "OnFail");
			// Polls up to 100 times at 50 ms for two callbacks and two served requests, then waits
			// 200 ms more so that a third callback would be caught.
			for (int i = 0; i < 100 && (host.calls.size() < 2 || served.size() < 2); i++) Thread.sleep(50);
			Thread.sleep(200);
		} finally {
			server.stop(0);
		}
		assertEquals(2, host.calls.size());
		for (Bundle b : host.calls) {
			if (b.getString("cmd").equals("OnOk")) assertEquals("hello", b.getString("p1"));
			else assertTrue(b.getString("p1").startsWith("Failed:"));
		}
		// One call must be OnOk with the body hello and the other OnFail with text starting
		// Failed:; either order passes.
		assertNotEquals(host.calls.get(0).getString("cmd"), host.calls.get(1).getString("cmd"));
	}

	@Test
	public void backgroundsAndStyles() {
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout layout = new LinearLayout(activity);
		// Radii are in dp and rounded to whole pixels: 4 at density 1.5 gives 6.
		send("RoundCorners", layout, "#ff0000", 4f);
		assertEquals(Math.round(4 * density), ((GradientDrawable) layout.getBackground()).getCornerRadius(), 0.01);
		send("RoundCornersOutline", layout, "#00ff00", 6f, 2f, "#0000ff");
		assertEquals(Math.round(6 * density), ((GradientDrawable) layout.getBackground()).getCornerRadius(), 0.01);
		send("OutlineBackground", layout, "#ffffff", "#000000", 2f, "LeftBottom");
		assertTrue(layout.getBackground() instanceof BorderDrawable);
		LinearLayout untouched = new LinearLayout(activity);
		// A bad colour leaves the background unset and records an IllegalArgumentException.
		send("RoundCorners", untouched, "notacolor", 4f);
		assertNull(untouched.getBackground());
		assertTrue(send("getError", null).contains("IllegalArgumentException"));

		TextView text = new TextView(activity);
		send("TextViewStyle", text, "Bold");
		assertEquals(Typeface.BOLD, text.getTypeface().getStyle());

		HorizontalScrollView hsv = new HorizontalScrollView(activity);
		ScrollView sv = new ScrollView(activity);
		hsv.addView(sv);
		// Hiding on a HorizontalScrollView also disables the vertical bar of the ScrollView inside
		// it.
		send("HideScrollBar", hsv);
		assertFalse(hsv.isHorizontalScrollBarEnabled());
		assertFalse(sv.isVerticalScrollBarEnabled());
	}

	@Test
	public void scrollBarColours() throws Exception {
		ListView lv = new ListView(activity);
		lv.setVerticalScrollBarEnabled(true);
		send("SetLVScrollBarColor", lv, "#ff0000", 2f, "#00ff00");
		// The vertical thumb becomes a GradientDrawable.
		assertTrue(thumb(lv) instanceof GradientDrawable);

		HorizontalScrollView hsv = new HorizontalScrollView(activity);
		ScrollView sv = new ScrollView(activity);
		sv.setVerticalScrollBarEnabled(true);
		hsv.addView(sv);
		Object before = thumb(sv);
		// The command is sent to the HorizontalScrollView but acts on the thumb of its inner
		// ScrollView; a bad colour leaves that thumb as it was.
		send("SetSVScrollBarColor", hsv, "bad", 2f, "#00ff00");
		assertSame(before, thumb(sv));
		send("SetSVScrollBarColor", hsv, "#ff0000", 2f, "#00ff00");
		assertTrue(thumb(sv) instanceof GradientDrawable);
	}

	/**
	 * Reads the vertical scrollbar thumb through the private fields mScrollCache, scrollBar and
	 * mVerticalThumb. It depends on those framework internals, and it throws a
	 * NullPointerException when the view has no scroll cache.
	 */
	private static Object thumb(android.view.View view) throws Exception {
		Field cache = android.view.View.class.getDeclaredField("mScrollCache");
		cache.setAccessible(true);
		Object sc = cache.get(view);
		Field bar = sc.getClass().getDeclaredField("scrollBar");
		bar.setAccessible(true);
		Object sb = bar.get(sc);
		Field thumb = sb.getClass().getDeclaredField("mVerticalThumb");
		thumb.setAccessible(true);
		return thumb.get(sb);
	}
}
