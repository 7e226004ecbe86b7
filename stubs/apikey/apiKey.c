/*
 * Stand-in for libapiKey.so (the native library of com.valvonex.hybrid.core.key.ApiKey, which is
 * not in the sources): only the two functions the app calls. It holds no key: both return "".
 * The stand-in backend does not check signatures. The build compiles this file with gcc into
 * target/native/libapiKey.so (pom.xml, phase generate-resources).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_valvonex_hybrid_core_key_ApiKey_getAppId(JNIEnv *env, jclass cls, jobject context)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_valvonex_hybrid_core_key_ApiKey_getAppKey(JNIEnv *env, jclass cls, jobject context, jint keyIndex)
{
    return (*env)->NewStringUTF(env, "");
}
