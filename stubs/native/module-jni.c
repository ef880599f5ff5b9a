/* Stand-in for libmodule-jni.so, the native startup module that ModuleHelper loads:
 * startupJNI() hands back a plain one-line startup script. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_evderia_plugins_user_ModuleHelper_startupJNI(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "console.log('ModuleHelper: module started');");
}
