/* Stand-in for the game's native library: each callback that the Java side makes
 * writes what the game received as one line to android.util.Log with tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_bombs_pop_InAppPurchases_callBackPurchaseSuccess(JNIEnv *env, jclass c, jint item, jint status) {
	char text[64];
	snprintf(text, sizeof text, "purchase %d status %d", item, status);
	say(env, text);
}

JNIEXPORT void JNICALL Java_bombs_pop_InAppPurchases_callBackPurchaseFailed(JNIEnv *env, jclass c) {
	say(env, "purchase failed");
}

JNIEXPORT void JNICALL Java_bombs_pop_VideoAds_callBackVideoFinished(JNIEnv *env, jclass c, jstring zone, jboolean skipped) {
	const char *name = (*env)->GetStringUTFChars(env, zone, NULL);
	char text[256];
	snprintf(text, sizeof text, "video %s %s", name, skipped ? "true" : "false");
	(*env)->ReleaseStringUTFChars(env, zone, name);
	say(env, text);
}
