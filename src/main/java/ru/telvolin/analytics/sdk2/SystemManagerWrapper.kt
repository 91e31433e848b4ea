/*
 * Gives nullable access to system services and resources through one application context. Each
 * getter looks the service up again on every call. It turns any thrown exception, or a missing or
 * mismatched service, into null, so callers such as GsfIdProvider must handle null instead of
 * failure.
 */
package ru.telvolin.analytics.sdk2

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.hardware.camera2.CameraManager
import android.hardware.input.InputManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.TelephonyManager

class SystemManagerWrapper(
    private val appContext: Context,
) {

    /**
     * Returns the same context directly, without the exception catching that the getters use.
     */
    val context: Context get() = appContext

    fun getActivityManager(): ActivityManager? = runCatching {
        appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }.getOrNull()

    fun getBatteryManager(): BatteryManager? = runCatching {
        appContext.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }.getOrNull()

    fun getCameraManager(): CameraManager? = runCatching {
        // A plain nullable cast throws on a wrong type, and runCatching turns that into null, so
        // the result matches the getters that use as?.
        appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
    }.getOrNull()

    fun getConnectivityManager(): ConnectivityManager? = runCatching {
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }.getOrNull()

    fun getContentResolver(): ContentResolver? = runCatching {
        appContext.contentResolver
    }.getOrNull()

    fun getInputManager(): InputManager? = runCatching {
        // Same as the camera getter: a mismatched service type throws inside runCatching and comes
        // back as null.
        appContext.getSystemService(Context.INPUT_SERVICE) as InputManager?
    }.getOrNull()

    fun getPowerManager(): PowerManager? = runCatching {
        appContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }.getOrNull()

    fun getResources(): Resources? = runCatching {
        // Resources are read from the context rather than looked up as a system service. Any
        // exception still becomes null.
        appContext.resources
    }.getOrNull()

    fun getTelephonyManager(): TelephonyManager? = runCatching {
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }.getOrNull()
}
