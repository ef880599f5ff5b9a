/*
 * Packs a list of Java values into a Bundle and passes it, through a reflected method, to a parent
 * object that runs script callbacks. The Bundle carries the callback name under "cmd" and the
 * values under p1, p2 and so on.
 */
package com.evderia.plugins.user;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class CallbackHandler {
    private Object m_parent;
    private Method m_callscript;
    private String m_callback;
    private static final String TAG = "UICallbackHandler";

    public CallbackHandler(Method callscript, Object parent, String callback) {
        m_callscript = callscript;
        m_parent = parent;
        m_callback = callback;
    }

    /**
     * Slots follow argument position: a value of an unhandled type is logged and skipped but still
     * uses up its number, so (String, Long, Float) fills p1 and p3 only. Classes are compared
     * exactly, so a JSONObject subclass lands in the log branch.
     */
    public void call(Object... parameters) {
        Bundle callbackBundle = new Bundle();
        callbackBundle.putString("cmd",m_callback);
        int pnum = 1;
        for (int i = 0; i< parameters.length; i++) {
            Object p = parameters[i];
            if(p.getClass() == String.class) {
                callbackBundle.putString("p"+pnum,(String) p);
            } else if(p.getClass() == Float.class) {
                callbackBundle.putFloat("p"+pnum,(float) p);
            } else if(p.getClass() == Integer.class) {
                // Integers are stored with putFloat, so 3 arrives as 3.0, the same kind of value a
                // Float argument produces.
                callbackBundle.putFloat("p"+pnum,(int) p);
            } else if(p.getClass() == Boolean.class) {
                callbackBundle.putString("p"+pnum,p.toString());
            } else if(p.getClass() == JSONObject.class) {
                callbackBundle.putString("p"+pnum,"json:"+p.toString());
            } else {
                Log.d(TAG, "Unhandled parameter type: " + p.getClass().toString());
            }
            pnum++;
        }
        callScript(callbackBundle);
    }

    private void callScript(Bundle args) {
        try {
            // Invoked with the bundle and a null second argument. Any failure, whether a
            // mismatched signature or an exception thrown inside the called method, is logged and
            // not rethrown.
            m_callscript.invoke(m_parent, args, null);
        } catch (Exception e) {
            Log.e(TAG,"Failed to call script function!",e);
        }
    }
}
