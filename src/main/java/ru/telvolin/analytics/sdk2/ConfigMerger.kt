/*
 * Checks a newly received SdkConfig and produces the one the SDK keeps. mergeConfigs first calls
 * applyDebugLimits, which together with fixAnrTimeout only logs a warning for each out-of-range
 * value and changes nothing. mergeConfigs then builds the result with copy, and every clamp
 * happens there. debugMode only lowers the minimum for both timeouts, and sdkInitPolicy only
 * decides the cache and idle settings.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger
import kotlin.math.min

/**
 * Merges a runtime config into the current one: keeps the old flow id and clamps values to their allowed ranges.
 */
internal object ConfigMerger {
    fun mergeConfigs(
        oldConfig: SdkConfig,
        newConfig: SdkConfig,
        debugMode: Boolean,
        sdkInitPolicy: SdkInitPolicy
    ): SdkConfig {
        applyDebugLimits(newConfig, debugMode)

        // Lower bound for both timeouts below: with debugMode false an activeTimeout of 300
        // becomes 900, and with debugMode true it stays 300.
        val minTimeout = if (debugMode) 20 else 900

        // A different flowId is only logged, never rejected; the copy below still takes
        // oldConfig.flowId.
        if (newConfig.flowId != oldConfig.flowId)
            Logger.w(
                "MA_CONFIG",
                "FlowId can't be changed in runtime. Old: ${oldConfig.flowId}, new: ${newConfig.flowId}"
            )

        // LOW_MEMORY ignores the config: minEventsInCache becomes 1 and idleTimeout becomes
        // ZERO, so events leave the device at once instead of piling up.
        val minEventsInCache = when (sdkInitPolicy) {
            SdkInitPolicy.LOW_MEMORY -> 1
            else -> newConfig.minEventsInCache
        }

        val idleTimeout = when (sdkInitPolicy) {
            SdkInitPolicy.LOW_MEMORY -> ProcessingPriority.ZERO
            else -> newConfig.idleTimeout
        }

        // Examples: eventStorageLimit 500 becomes 3000 and 25000 becomes 20000; lifetime is only
        // capped from above; sendRetryTimeout 60 with sendRetryTimeoutMax 30 becomes 30; an ANR
        // monitoringTimeout of 2 becomes 5.
        return newConfig.copy(
            flowId = oldConfig.flowId,
            activeTimeout = newConfig.activeTimeout.coerceIn(minTimeout, 86400),
            backgroundTimeout = newConfig.backgroundTimeout.coerceIn(
                minTimeout,
                86400
            ),
            eventStorageLimit = newConfig.eventStorageLimit.coerceIn(3000, 20000),
            minEventsInCache = minEventsInCache,
            idleTimeout = idleTimeout,
            lifetime = newConfig.lifetime.coerceAtMost(86400),
            sendRetryTimeout = min(newConfig.sendRetryTimeout, newConfig.sendRetryTimeoutMax),
            anrCfg = AnrConfig.withMonitoringTimeout(newConfig.anrCfg, newConfig.anrCfg.monitoringTimeout.coerceAtLeast(5))
        )
    }

    /**
     * Leaves x unchanged. Its timeout checks use 900..86400 whatever debugMode is, so in debug
     * mode a timeout of 300 is warned about here yet kept by mergeConfigs.
     */
    fun applyDebugLimits(
        x: SdkConfig,
        debugMode: Boolean
    ) {
        Logger.v("MA_CONFIG", "Fix for debug ignores min timeouts. IsDebug:$debugMode")
        if (x.backgroundTimeout !in 900..86400) {
            Logger.w(
                "MA_CONFIG",
                "Fix background timeout:${x.backgroundTimeout}. Should be in:${900..86400}"
            )
        }

        if (x.activeTimeout !in 900..86400) {
            Logger.w(
                "MA_CONFIG",
                "Fix active timeout:${x.activeTimeout}. Should be in:${900..86400}"
            )
        }
        if (x.lifetime > 86400) {
            Logger.w(
                "MA_CONFIG", "Fix max lifetime:${x.lifetime}. Can't be greater than:86400"
            )
        }
        if (x.sendRetryTimeout > x.sendRetryTimeoutMax) {
            Logger.w(
                "MA_CONFIG",
                "Fix send-retry timeout:${x.sendRetryTimeout}. Can't be greater than:${x.sendRetryTimeoutMax}"
            )
        }
        if (x.eventStorageLimit !in 3000..20000) {
            Logger.w(
                "MA_CONFIG",
                "Fix event storage limit:${x.eventStorageLimit}. Should be in:${3000..20000}"
            )
        }

        fixAnrTimeout(x)
    }

    /**
     * Only warns; raising the timeout to 5 is done in mergeConfigs.
     */
    fun fixAnrTimeout(x: SdkConfig) {
        if (x.anrCfg.monitoringTimeout < 5) {
            Logger.w(
                "MA_CONFIG",
                "Fix ANR monitoring timeout:${x.anrCfg.monitoringTimeout}. Can't be less than:5"
            )
        }
    }
}
