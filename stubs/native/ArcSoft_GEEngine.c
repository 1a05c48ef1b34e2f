/*
 * Stand-in for the gender SDK's engine library "ArcSoft_GEEngine", which cannot be had here.
 * GE_Init is the SDK's licence check: with no licence here it always refuses, giving handle 0
 * and a non-zero code in the error object, so ASGE_FSDKEngine never reaches the other native
 * functions (they are not written).
 */
#include <jni.h>

#define LICENCE_REFUSED 1

JNIEXPORT jint JNICALL Java_com_arcsoft_genderestimation_ASGE_1FSDKEngine_GE_1Init(
        JNIEnv *env, jobject engine, jstring appKey, jstring secretKey, jobject error) {
    if (error != NULL) {
        jclass cls = (*env)->GetObjectClass(env, error);
        jfieldID code = (*env)->GetFieldID(env, cls, "mCode", "I");
        (*env)->SetIntField(env, error, code, LICENCE_REFUSED);
    }
    return 0;
}
