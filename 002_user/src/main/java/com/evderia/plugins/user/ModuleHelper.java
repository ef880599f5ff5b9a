/*
 * Connects a host object to a set of native and Android utilities, driven by string commands in a
 * Bundle. Init checks the calling app, records the plugin directory and looks up the host's
 * CallScript, ExecScript and Exec methods by reflection. CallPlugin loads the native library on
 * first use, then dispatches each command to helpers that restyle views, report CPU, storage and
 * package data, open a store page or fetch a URL. Results come back as the returned string or, for
 * HTTP fetches and the startup script, through the host's script methods. Init must run before
 * CallPlugin, and sError carries the latest failure text for the "getError" command.
 */
package com.evderia.plugins.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.khandelwal.library.drawable.BorderDrawable;
import com.sandisk.realstoragepath.RealStoragePathLibrary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ModuleHelper {
	/**
	 * Log tag used by every log call in this class; VERSION is what GetVersion returns, formatted
	 * as "1.0".
	 */
	public static String TAG  = "ModuleHelper";
	public static float VERSION = 1;
	
	/**
	 * Gates showDebugDialog; Init sets it to true only when the host package name lacks the
	 * expected marker.
	 */
	private boolean DEBUG = false;
	
	/**
	 * Host methods found by Init; they stay null if the lookup fails, and the wrappers then only
	 * log the failure.
	 */
	private Method m_exec;
	private Method m_execscript;
	private Method m_callscript;
	private Object m_parent;
	private Context m_ctx;
	/**
	 * Directory from which CallPlugin loads libmodule-jni.so; set by Init.
	 */
	private String plgDir;
	private IcGoHttp icgoHttp = new IcGoHttp();
	
	/**
	 * Makes System.load run at most once per instance.
	 */
	private boolean bLibLoaded = false;
	/**
	 * "false" means no recorded error; otherwise it holds the text of the last exception from Init
	 * or CallPlugin.
	 */
	private String sError = "false";
	/**
	 * The signature check compares against these two parts joined with a third literal suffix.
	 */
	private String expectedHashPrefix = "277";
	private String expectedHashSuffix = "940";
	private boolean signatureMatches = true;
	
	/** 
	 * Plugin constructor. 
	 */
	public ModuleHelper() {
		Log.d(TAG, "Creating plugin object");
	}

	/** 
	 * Plugin initialisation.
	 * @param ctx Android application context.
	 * @param parent the host object whose CallScript, ExecScript and Exec methods are used.
	 */
	public void Init(Context ctx,Object parent) {
		
		if (!ctx.getPackageName().contains("evderia")) { // Foreign host app: only the authorised account may use the plugin
			DEBUG = true;
			
			AccountManager manager = AccountManager.get(ctx);
			String userid = "";
			Account[] accounts = manager.getAccountsByType("com.google");
			if(accounts.length>0){
				userid = accounts[0].name;
			}
			// The first account of type "com.google" is compared; with no such account userid
			// stays empty, the comparison fails and Init throws.
			if (!userid.equals("owner@mail.example")) {
				throw new RuntimeException ("Unauthorised use of plugin");
			}
			
		} else {
			try {
				PackageManager manager = ctx.getPackageManager();
				// Only the first signing certificate is checked. Its hashCode, as a decimal
				// string, must equal the joined literal. A mismatch only clears signatureMatches
				// and does not throw.
				PackageInfo apkInfo = manager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
				Signature[] sigs = apkInfo.signatures;
				Signature sig = sigs[0];
				String hashCode = Integer.toString(sig.hashCode());
				this.signatureMatches = hashCode.equals(expectedHashPrefix + expectedHashSuffix + "194");
			}catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException ("Unauthorised use of plugin");
			}
		}
		
		// Failures from here on are stored in sError rather than thrown, so the host can still
		// read them through the "getError" command.
		try{
			Log.d(TAG, "Initialising plugin object");
			this.m_parent	= parent;
			this.m_ctx 		= ctx;
			File plugdir = m_ctx.getDir("Plugins", Context.MODE_PRIVATE);
			// getDir prefixes the name with "app_", so the library is expected under the app's
			// private app_Plugins/modulehelper directory.
			plgDir = plugdir.getAbsolutePath() + "/modulehelper";
		    Log.d(TAG, "Getting CallScript method");
			// getMethod finds only public methods with these exact parameter types, so a host with
			// different signatures leaves the fields null.
			m_callscript = m_parent.getClass().getMethod("CallScript", Bundle.class);
			m_execscript = m_parent.getClass().getMethod("ExecScript", String.class);
			m_exec = m_parent.getClass().getMethod("Exec", String.class, String.class);
			
		}
		catch(Exception e){
			sError = "" + e;
		}

	}
	
	/**
	 * Null, empty and whitespace-only strings count as blank; for example, "  " gives true.
	 */
	public static boolean isBlank(String str) {
		return (str == null || str.trim().length() == 0);
	}

	/** 
	 * Plugin finalisation. Nothing to release.
	 */
	public void Release() {

	}
	
	/**
	 * Implemented in libmodule-jni.so; calling it before CallPlugin has loaded that library fails
	 * with UnsatisfiedLinkError.
	 */
	public native String startupJNI();

	/**
	 * Wrapper around the host's ExecScript() method. The given script is evaluated and any result is ignored.
	 * @param script the script to evaluate
	 */
	public void execScript(String script) {
		// Reflection and script errors are logged and swallowed, so callers never see a failure.
		try{
			m_execscript.invoke(m_parent, script);
		} catch (Exception e) {
			Log.e(TAG, "Failed to execute script!", e);
		} 
	}
	
	/**
	 * Wrapper around the host's CallScript() method, passing the command and parameters held in the Bundle.
	 * @param arguments the command ("cmd") and its parameters
	 */
	private void callScript(Bundle arguments) {
		try {
			m_callscript.invoke(m_parent,arguments);
		} catch (Exception e) {
			Log.e(TAG, "Failed to call script function!", e);
		} 
	}
	
	/** 
	 * Receives a command from the host.
	 * @param arguments the command ("cmd") and its parameters, in the form of an Android bundle.
	 * @return the response to the command, or null.
	 */
	public String CallPlugin(Bundle arguments) {
		// With a null view object, commands that style a view end in an exception that is recorded
		// in sError.
		return CallPlugin(arguments,null);
	}
	
	public String CallPlugin(Bundle arguments,Object obj) {
		// Sits outside the try below, so a failed load propagates to the host, and bLibLoaded
		// stays false so the next call retries.
		if(!bLibLoaded){
			System.load(plgDir + "/libmodule-jni.so");
			bLibLoaded = true;
		}
		
		String cmd = arguments.getString("cmd");
		String response = null;
		try {
			// "getError" returns the stored text without clearing it. Every other command first
			// resets sError, so the text reflects only the latest command. Unknown commands return
			// null and leave "false".
			if (cmd.equals("getError")) {
				response = sError;
			}
			else {
				sError = "false";
				if (cmd.equals("StartModule")) {
					// The native code supplies a script that the host then evaluates; the response
					// stays null.
					String script = startupJNI();
					this.execScript(script);
				}
				else if (cmd.equals("GetCPUinfo")) {
					response = CPUarchitecture("Full");
				}
				else if (cmd.equals("GetCPUtype")) {
					response = CPUarchitecture("Normal");
				}
				else if (cmd.equals("GetCPUextended")) {
					response = CPUarchitecture("Extended");
				}
				else if (cmd.equals("Signature")) {
					try {
						PackageManager manager = m_ctx.getPackageManager();
						PackageInfo apkInfo = manager.getPackageInfo(m_ctx.getPackageName(), PackageManager.GET_SIGNATURES);
						Signature[] sigs = apkInfo.signatures;
						Signature sig = sigs[0];
						response = Integer.toString(sig.hashCode());
			        }catch (PackageManager.NameNotFoundException e) {
			        	response = "0";
			        }
				}
				else if (cmd.equals("SetLVScrollBarColor")) {
					response = changeListViewScrollBarColor(arguments,obj); 
				}
				else if (cmd.equals("SetSVScrollBarColor")) {
					response = changeScrollViewScrollBarColor(arguments,obj); 
				}
				else if (cmd.equals("RoundCorners")) {
					response = roundedBackground(arguments,obj, false); 
				}
				else if (cmd.equals("RoundCornersOutline")) {
					response = roundedBackground(arguments,obj, true);
				}
				else if (cmd.equals("OutlineBackground")) {
					response = outlineBackground(arguments,obj);
				}
				else if (cmd.equals("HideScrollBar")) {
					response = HideScrollViewScrollBar(obj);
				}
				else if (cmd.equals("HttpGet")) {
					// Returns null at once; the fetched data reaches the host later through
					// callScript.
					httpGet(arguments);
				}
				else if (cmd.equals("TextViewStyle")) {
					response = textViewStyle(arguments,obj);
				}
				else if (cmd.equals("GetAppVersion")) {
					response = getAppVersion(arguments);
				}
				else if (cmd.equals("OpenApp")) {
					response = openAppPlayStore(arguments);
				}
				else if (cmd.equals("GetInternal")) {
					response = getInternalPath();
				}
				else if (cmd.equals("GetInternalSpace")) {
					response = getInternalSpace();
				}
				else if (cmd.equals("GetVersion")) {
					response = GetVersion(arguments);
				}
			}
		} catch (Exception e) {
			// Catches, for example, ClassCastException when obj is not the view type a command
			// expects, or IllegalArgumentException from Color.parseColor on a bad color string.
			Log.e(TAG, "Plugin command failed!", e);
			sError = "" + e;
		}

		return response;
	}


	public void httpGet(Bundle arguments) {
		// Each request runs on its own new thread, and nothing keeps a handle to it.
		Runnable r = new HttpGetTask(arguments);
		new Thread(r).start();
	}

	/**
	 * Reads the request from the Bundle: p1 is the URL, p2 the success callback name and p3 the
	 * failure callback name.
	 */
	class HttpGetTask implements Runnable { 

		private final Bundle request;

		@Override public void run() {
			String data;
			String url = request.getString("p1");
			String pass = request.getString("p2");
			String fail = request.getString("p3");

			// The test matches "https" anywhere in the URL. Only the plain branch turns an
			// exception into "Failed: ..." text.
			if (url.contains("https")) {
				data = IcGoHttps.get(url);
			} else {
				try {
					data = icgoHttp.get(url);
				} catch (Exception ex) {
					data = "Failed: " + ex;
				}
			}

			// Without a success callback, the fetched data is discarded and no callback runs, not
			// even the failure one.
			if (ModuleHelper.isBlank(pass)) {
				return;
			}

			// Failure is detected by text prefix, so any result beginning with "Failed:" routes to
			// the p3 callback. For example, "Failed: java.io.IOException" calls the failure name.
			String name = data.startsWith("Failed:") ? fail : pass;

			// The callback gets cmd set to the callback name and p1 set to the body, and it is
			// invoked from this background thread.
			Bundle bundle = new Bundle();
			bundle.putString("cmd", name);
			bundle.putString("p1", data);
			callScript(bundle);
		}

		HttpGetTask(Bundle d) { request = d; }
	}

	public String getInternalPath() {
		return new RealStoragePathLibrary(m_ctx).getInbuiltStoragePath();
	}

	/**
	 * Each value is converted to float before becoming text, so large byte counts use exponent
	 * form. For example, 12000000000 becomes "1.2E10", giving something like "1.2E10:4.0E9:8.0E9".
	 */
	public String getInternalSpace() {
		RealStoragePathLibrary library = new RealStoragePathLibrary(m_ctx);
		String total = "" + (float) library.getInbuiltStorageTotalSpace();
		String used = "" + (float) library.getInbuiltStorageUsedSpace();
		String available = "" + (float) library.getInbuiltStorageAvailableSpace();
		return total + ":" + used + ":" + available;
	}

	public Object CreateObject(Bundle arguments)
	{
		return null;
	}

	private String GetVersion(Bundle arguments)
	{
		Log.d(TAG, "Got GetVersion"); 
		return Float.toString(VERSION);
	}

	/**
	 * Returns "versionName:versionCode". An unknown package leaves the defaults, giving ":0".
	 */
	private String getAppVersion(Bundle arguments) {

		int vc = 0;
		String vn = "";
		String packageName = arguments.getString("p1");

		try 
		{
			PackageInfo pi = m_ctx.getPackageManager().getPackageInfo(packageName, 0);
			vc = pi.versionCode;
			vn = pi.versionName;
		} 
		catch (Exception e) { /*Do nothing*/ }

		return vn + ":" + vc;
	}

	public String openAppPlayStore(Bundle arguments) {
		String pName = arguments.getString("p1");
		Context ctx = m_ctx;
		
		// "rate" opens this app's own page. "rate_web" opens a fixed package, with "x86" appended
		// on x86 devices, e.g. "com.evderia.icodewebx86".
		if (pName.equals("rate")) {
			pName = ctx.getPackageName();
		}
		
		if (pName.equals("rate_web")) {
			String architectureCode = "";
			if (CPUarchitecture("Normal").equals("x86")) {
				architectureCode = "x86";
			}
			pName = "com.evderia.icodeweb" + architectureCode;
		}

        boolean foundApp = false;
        // The market scheme lets an installed store app handle the request directly.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pName));

        // Only a resolver from the store app's own package is chosen. The component is set
        // explicitly so that no chooser appears.
        final List<ResolveInfo> otherApps = ctx.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
           if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
              final ActivityInfo otherAppActivity = otherApp.activityInfo;
              final ComponentName componentName = new ComponentName(
                                               otherAppActivity.applicationInfo.packageName,
                                               otherAppActivity.name
                                               );
              // NEW_TASK is needed because m_ctx may not be an Activity.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK   //0x10000000
                                  | Intent.FLAG_ACTIVITY_CLEAR_TOP //0x04000000
                                  | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED //0x00200000
                                  );
              intent.setComponent(componentName);
              ctx.startActivity(intent);
              foundApp = true;
              break;
           }
        }

        // The fallback opens the web page. If nothing handles it, startActivity throws, and
        // CallPlugin records the error.
        if(!foundApp) {
              ctx.startActivity(new Intent(
                    Intent.ACTION_VIEW, 
                    Uri.parse("https://play.google.com/store/apps/details?id="+pName)));
        }
		// Returns the resolved package name; for example, "rate" becomes the host's own package.
		return pName;
	}

	private String textViewStyle(Bundle arguments, Object obj) {
		TextView textbox = (TextView) obj;
		String styleName = arguments.getString("p1");
		int style = Typeface.NORMAL;
		// Only the exact text "Bold" gives bold; any other value, such as "Italic", gives normal.
		if (styleName.equals("Bold")) {
			style = Typeface.BOLD;
		}
		textbox.setTypeface(null, style);
		return null;
	}
	
	/**
	 * p1 is the fill color and p2 the line color, both in Color.parseColor format. p3 is the line
	 * width in dp, and p4 lists edges by substring, e.g. "LeftBottom".
	 */
	private String outlineBackground(Bundle arguments,Object obj) {
		int fillColorInt = Color.parseColor(arguments.getString("p1"));
		int lColorInt = Color.parseColor(arguments.getString("p2"));
		float lWidthDp = arguments.getFloat("p3");
		// The (int) casts below truncate; for example, 1.5dp at density 1.5 is 2.25px, giving 2.
		// roundedBackground rounds instead.
		float lWidthPx = pxFromDp(m_ctx,lWidthDp);
		String edges = arguments.getString("p4");
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColorInt);
        BorderDrawable bd = new BorderDrawable(gd); 
        if (edges.contains("Left")) {
    		bd.setLeftBorder((int)lWidthPx, lColorInt); 
        }
        if (edges.contains("Top")) {
        	bd.setTopBorder((int)lWidthPx, lColorInt);
        }
        if (edges.contains("Right")) {
        	bd.setRightBorder((int)lWidthPx, lColorInt); 
        }
        if (edges.contains("Bottom")) {
        	bd.setBottomBorder((int)lWidthPx, lColorInt); 
        }
        // obj must be a LinearLayout; any other view type throws ClassCastException, which
        // CallPlugin records.
        LinearLayout rLayout = (LinearLayout) obj;
        rLayout.setBackgroundDrawable(bd);
        return null;
	}

	/**
	 * p1 is the fill color and p2 the radius in dp. With a border, p3 is the width in dp and p4
	 * the color, the reverse of outlineBackground's order.
	 */
	private String roundedBackground(Bundle arguments,Object obj,boolean includeBorder) {
		
		int fillColorInt = Color.parseColor(arguments.getString("p1"));
		float radiusDp = arguments.getFloat("p2");
		float radiusPx = pxFromDp(m_ctx,radiusDp);
		// For example, 5dp at density 2.75 is 13.75px, which rounds to 14.
		int radiusPxRounded = Math.round(radiusPx);
		
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColorInt);
		gd.setGradientType(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(radiusPxRounded);

		
		if (includeBorder) {
			float lWidthDp = arguments.getFloat("p3");
			String lColor = arguments.getString("p4");
			int lColorInt = Color.parseColor(lColor);
			
			float lWidthPx = pxFromDp(m_ctx,lWidthDp);
			int lWidthPxRounded = Math.round(lWidthPx);

			gd.setStroke(lWidthPxRounded, lColorInt);
		}
		

        LinearLayout rLayout = (LinearLayout) obj;
        rLayout.setBackgroundDrawable(gd);
        
        return null;
	}

	
	/*
	 * Hides the scroll bars of a HorizontalScrollView and of the ScrollView it contains.
	 */
	public static String HideScrollViewScrollBar(Object obj) {
		// Expects a HorizontalScrollView whose first child is a ScrollView. Another child type
		// throws ClassCastException, and no child leads to a NullPointerException.
		HorizontalScrollView hsv = (HorizontalScrollView) obj;
		View view = hsv.getChildAt(0);
		ScrollView sv = (ScrollView) view;
		sv.setVerticalScrollBarEnabled(false);
		hsv.setHorizontalScrollBarEnabled(false);
		return null;
	}
	
	/**
	 * p1 is the thumb fill color, p2 the stroke width in dp and p3 the stroke color.
	 */
	public String changeListViewScrollBarColor(Bundle arguments, Object obj) {
		String toColorCode = arguments.getString("p1");
		float lWidthDp = arguments.getFloat("p2");
		String lColor = arguments.getString("p3");
		ListView lv = (ListView) obj;
		
		ChangeColorScrollBar(lv,toColorCode,lWidthDp,lColor, m_ctx);
		return null;
	}
	
	public String changeScrollViewScrollBarColor(Bundle arguments,Object obj) {
		String toColorCode = arguments.getString("p1");
		float lWidthDp = arguments.getFloat("p2");
		String lColor = arguments.getString("p3");
		// The same layout as HideScrollViewScrollBar is required: the colors are applied to the
		// inner vertical ScrollView.
		HorizontalScrollView hsv = (HorizontalScrollView) obj;
		View view = hsv.getChildAt(0);
		ScrollView sv = (ScrollView) view;
		
		ChangeColorScrollBar(sv,toColorCode,lWidthDp,lColor,m_ctx);
		return null;
	}
	
	public void evalBase64Script(String asset,boolean isXML) {
		try {
			// The base64 text is placed inside a single-quoted script literal and decoded by atob
			// in the host's script engine before evaluation.
			String script = "window['eval'].call(window, atob('" + asset +"'));"; // Decode the base64 script and evaluate it
			this.execScript(script);
		}catch (Exception e){
			showDebugDialog("" + e);
		}
	}
	
	/** Method for creating a scrollbar of your color choice
	 * @param toColorCode fill color of the scroll thumb.
	 * @param lWidthDp stroke width of the scroll thumb, in dp.
	 * @param lColor stroke color of the scroll thumb.
	 * @param context used for the dp to px conversion.
	 * */
	
	public static void ChangeColorScrollBar(View obj, String toColorCode, float lWidthDp,String lColor, Context context)  {
		try {
			Field scrollcache = View.class.getDeclaredField("mScrollCache");
			scrollcache.setAccessible(true);
			Object sc = scrollcache.get(obj);
			Field scrollbar = sc.getClass().getDeclaredField("scrollBar");
			scrollbar.setAccessible(true);
			Object sb = scrollbar.get(sc);
			Method setVerticalThumb = sb.getClass().getDeclaredMethod("setVerticalThumbDrawable", new Class<?>[] {Drawable.class});
			setVerticalThumb.setAccessible(true);
			GradientDrawable gd = new GradientDrawable();
			gd.setGradientType(GradientDrawable.RECTANGLE);
			// The stroke width is rounded, e.g. 1dp at density 2.5 is 2.5px, giving 3.
			gd.setCornerRadius(2); // Scroll Thumb always have same Corner Radius
			int fillColorInt = Color.parseColor(toColorCode);
			gd.setColor(fillColorInt);
			float widthFloat = pxFromDp(context,lWidthDp);
			int lWidthPx = Math.round(widthFloat);
			int lColorInt = Color.parseColor(lColor);
			gd.setStroke(lWidthPx,lColorInt);

			setVerticalThumb.invoke(sb, new Object[] {gd});
		} catch (Exception x) {
			// Hidden scroll bar API unavailable: leave the scroll bar unchanged
		}
	}
	
	private void showDebugDialog(String msg) {
		// Dialogs appear only for hosts that failed the package-name check in Init.
		if (!this.DEBUG) {
			return;
		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.m_ctx);
		String message = "cfutils plugin:\n\n" + msg;
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("OK", new DismissListener());
		AlertDialog mAlert = alertDialog.create();
		mAlert.show();
	}

	class DismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private void evalOrShowError(String label, String script) {
		try {
			this.evalBase64Script(script,true);
		}
		catch(Exception e){
			showDebugDialog("" + e);
		}
	}

	@SuppressWarnings("deprecation")
	public static String[] getABIList() {
		// Pre-21 devices expose at most a primary and a secondary ABI.
		String[] result = new String[2];
		result[0] = Build.CPU_ABI;
		result[1] = Build.CPU_ABI2;
		return result;
	}

	@TargetApi(21)
	public static String[]  getABIList21() {
		// SUPPORTED_ABIS is listed in preference order; an empty list falls back to the older
		// fields.
		String[] result = Build.SUPPORTED_ABIS;
		if(result == null || result.length == 0) {
			return getABIList();
		}

		return result;
	}

	/**
	 * Detects the CPU architecture from the supported ABI list and /proc/cpuinfo.
	 * @param modeToRequest "Full" for a description, "Extended" to append "_64" on 64-bit CPUs, else the plain architecture.
	 * @return the architecture description or name.
	 */
	public static String CPUarchitecture(String modeToRequest) {
		// The flags accumulate from both sources, so several can be true at once.
		boolean isArm32    = false;
		boolean isIntel32  = false;
		boolean isPlaceHolder = false;
		boolean isMips 	 = false;
		boolean is64bits   = false;
		
		String[] ABIList; 
		
		if (Build.VERSION.SDK_INT >= 21) {
			ABIList = getABIList21();
		}else {
			ABIList = getABIList();
		}

		// ABI names are matched exactly, and a 64-bit ABI also sets its 32-bit family flag.
		for(int x=0; x<ABIList.length; ++x) {
			String val = ABIList[x];

			if (val.equals("x86")) {
				isIntel32 	= true;
			}

			if(val.equals("x86_64")) {
				is64bits	= true;
				isIntel32 	= true;
			}

			if (val.equals("armeabi-v7a")) {
				isArm32   	= true;
			}

			if (val.equals("armeabi")) {
				isArm32   	= true;
			}

			if (val.equals("arm64-v8a")) {
				is64bits   	= true;
				isArm32   	= true;
			}

			if(val.equals("mips")) {
				isMips  	= true;
			}

			if(val.equals("mips64")) {
				is64bits 	= true;
				isMips		= true;
			}

		}
		
		// Search /proc/cpuinfo for architecture markers
		FileReader fileReader = null;
		BufferedReader bufReader = null;

		try {
			fileReader = new FileReader("/proc/cpuinfo");
			bufReader = new BufferedReader(fileReader);
			String line;

			// Each line sets at most one flag, because the first matching test in the chain wins.
			while ((line = bufReader.readLine()) != null) {
				if (line.contains("AArch64")) {
					isArm32   = true;
					is64bits  = true;
				} else if (line.contains("ARMv7")) {
					isArm32   = true;
				} else if (line.contains("ARMv6")) {
					isArm32   = true;
				} else if (line.contains("clflush size")) {
					isIntel32 = true;
				} else if (line.contains("GenuineIntel")) {
					isIntel32 = true;
				} else if (line.contains("placeholder")) {
					isPlaceHolder = true;
				} else if (line.contains("CPU implementer") && line.contains("0x69")) { 
					isIntel32 = true;
				} else if (line.contains("microsecond timers")) { 
					isMips = true;
				}

			}
		}catch (IOException ex) {
			// cpuinfo unreadable: rely on the ABI list

		} finally { 
			// Both readers are closed, and close errors are ignored so the result still returns.
			if (bufReader != null) {
				try { bufReader.close();}
				catch (IOException ignored) { }
			}

			if (fileReader != null) {
				try { fileReader.close();}
				catch (IOException ignored) { }
			}
		}
		
		// Runs after both sources are read, so the flags can come from either.
		if(isPlaceHolder && isArm32) { // A placeholder CPU that also reports ARM is treated as x86
			isIntel32 	  = true;
		}

		// For example, a device listing arm64-v8a gives "CPU architecture: hasArm: true, hasX86:
		// false, hasPlaceholder: false, is64bits: true".
		if (modeToRequest.equals("Full")) {
			return "CPU architecture: hasArm: " + isArm32 + ", hasX86: " + isIntel32 + ", hasPlaceholder: " + isPlaceHolder + ", is64bits: " + is64bits;
		}
		else {
			// Later tests override earlier ones: mips beats x86, which beats arm. So x86_64 gives
			// "x86", or "x86_64" in Extended mode, and arm64-v8a gives "arm_64".
			String architecture = "arm";
			if (isIntel32) {
				architecture = "x86";
			}
			if (isMips) {
				architecture = "mips";
			}
			if (modeToRequest.equals("Extended") && is64bits) {
				architecture += "_64";
			}

			return architecture;
		}
	}

	public static float dpFromPx(Context ctx, float px)
	{
		// Divides by the display density; for example, 12px at density 3.0 is 4dp.
		return px / ctx.getResources().getDisplayMetrics().density;
	}

	public static float pxFromDp(Context ctx, float dp)
	{
		// Multiplies by the display density; for example, 4dp at density 3.0 is 12px.
		return dp * ctx.getResources().getDisplayMetrics().density;
	}
	
	
}
