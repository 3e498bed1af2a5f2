/*
 * Reads device, telephony, wifi and build fields for requests through the context held by
 * ContextHolder, which must be set before any service-based read. The build fields, the OAID and
 * the screen-lock check bypass guarded. The other reads go through guarded, which turns a null or
 * any exception into "". Hashed identifiers pass the raw string through md5, which also maps empty
 * input to "". The OAID is kept in a volatile field that another class sets and readers fetch.
 */
package com.ak.base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ak.base.app.ContextHolder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

/**
 * Device fields for requests. Each read is guarded: "" when the value is missing or not allowed.
 */
public final class DeviceUtils {
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile String sOaid;

    private DeviceUtils() {
    }

    public static void setOaid(String oaid) {
        sOaid = oaid;
    }

    /** The OAID that OAIDUtil resolved, or null before it has. */
    public static String getOaid() {
        return sOaid;
    }

    public static String getImeiMd5() {
        // The device id is read under guarded before hashing, so an unreadable id gives "" rather
        // than a hash.
        return md5(guarded(() -> telephony().getDeviceId()));
    }

    public static String getCarrier() {
        return guarded(() -> telephony().getNetworkOperator());
    }

    public static String getImsi() {
        return guarded(() -> telephony().getSubscriberId());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getOsVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getMac(Context context) {
        return guarded(() -> ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }

    public static String getAndroidId() {
        return guarded(() -> Settings.Secure.getString(
                ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The MD5 of the ANDROID_ID. */
    public static String getM2id() {
        return md5(getAndroidId());
    }

    public static String getSerialId() {
        // From API 26 the serial comes from Build.getSerial, which can throw without permission;
        // guarded turns that into "".
        return guarded(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguard = (KeyguardManager) service(Context.KEYGUARD_SERVICE);
        // Returns false when the keyguard service is unavailable.
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) service(Context.TELEPHONY_SERVICE);
    }

    static Object service(String name) {
        // Shared with NetworkUtils; it goes through the application context of the held context.
        return ContextHolder.getContext().getApplicationContext().getSystemService(name);
    }

    /**
     * Package-private for AppUtils and NetworkUtils; taking a Callable lets checked exceptions
     * from the read be caught here too.
     */
    static String guarded(Callable<String> read) {
        try {
            String value = read.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String value) {
        // BigInteger with signum 1 treats the digest as positive, and %032x pads to 32 hex digits,
        // so a digest starting with byte 0x0a still begins "0a".
        return value.isEmpty() ? "" : guarded(() -> String.format("%032x",
                new BigInteger(1, MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")))));
    }
}
