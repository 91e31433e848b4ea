/*
 * Checks once, when the object is built, whether the device keyguard is secured, and times the
 * check. The result is "true" or "false", or null if the key is reserved, the service is
 * unavailable, or the lookup throws.
 */
package ru.telvolin.analytics.sdk2

import android.app.KeyguardManager
import android.content.Context
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

internal class KeyguardInfo(systemManagerWrapper: SystemManagerWrapper) {

    val keyguardState: TimedValue<String?> = measureTimedValue {
        // runCatching turns any exception from the service lookup into null.
        if (AnalyticsConstants.reservedKeys.contains("is_pin")) null else runCatching {
            val keyguardManager = systemManagerWrapper.context.getSystemService(Context.KEYGUARD_SERVICE)
                    as? KeyguardManager
            keyguardManager?.isKeyguardSecure?.toString()
        }.getOrNull() // ignore
    }
}
