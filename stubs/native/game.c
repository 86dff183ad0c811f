/*
 * Stand-in for the native game (libgame.so). The engine and the game are not rebuilt:
 * this library gives the JNI methods that the Java side declares native
 * (PayInterface, FlurryDataInterface, AdInterface), with a small price table,
 * pay channel 3 (the one PaylistActivity handles) and the results printed.
 */
#include <jni.h>
#include <stdio.h>

#define PAY_CHANNEL 3

/* per payId: price and the marrows it buys */
static const int prices[] = { 0, 2, 4, 6, 10, 20 };
static const int marrows[] = { 0, 20, 45, 70, 120, 250 };
#define PAY_COUNT ((int) (sizeof(prices) / sizeof(prices[0])))

static int known(jint payId)
{
	return payId > 0 && payId < PAY_COUNT;
}

JNIEXPORT jint JNICALL Java_com_norvono_payment_PayInterface_getPayChannel(JNIEnv *env, jclass cls)
{
	return PAY_CHANNEL;
}

JNIEXPORT jint JNICALL Java_com_norvono_payment_PayInterface_getPayPrice(JNIEnv *env, jclass cls, jint payId)
{
	return known(payId) ? prices[payId] : 0;
}

JNIEXPORT jint JNICALL Java_com_norvono_payment_PayInterface_getPayMarrows(JNIEnv *env, jclass cls, jint payId)
{
	return known(payId) ? marrows[payId] : 0;
}

JNIEXPORT void JNICALL Java_com_norvono_payment_PayInterface_onPayResult(JNIEnv *env, jclass cls, jint payType, jint payId, jint result)
{
	printf("game: pay result type %d payId %d result %d\n", payType, payId, result);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_norvono_payment_PayInterface_onExitResult(JNIEnv *env, jclass cls, jint result)
{
	printf("game: exit result %d\n", result);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_norvono_payment_PayInterface_pauseGameCallBack(JNIEnv *env, jclass cls)
{
	printf("game: paused\n");
	fflush(stdout);
}

JNIEXPORT jstring JNICALL Java_com_norvono_flurry_FlurryDataInterface_getKey(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "local-analytics-key");
}

JNIEXPORT void JNICALL Java_com_norvono_ad_AdInterface_nativeNotifyAdWallPointsUpdated(JNIEnv *env, jclass cls, jint points, jint adId)
{
	printf("game: ad wall points %d (ad %d)\n", points, adId);
	fflush(stdout);
}
