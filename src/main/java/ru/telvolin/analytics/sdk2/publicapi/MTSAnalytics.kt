/*
 * getInstance checks that flowId is a UUID and creates the process-wide SharedDi once under a
 * double-checked lock. It then returns the single cached instance for that flowId, wrapped as its
 * api(). Building an instance configures the global Logger, logs process details and creates
 * AnalyticsComponents. It starts the internal API only in the main process. SharedDi must exist
 * before any constructor runs, and getInstanceWithoutApi makes sure it does.
 */
package ru.telvolin.analytics.sdk2.publicapi

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import ru.telvolin.analytics.sdk2.AnalyticsComponents
import ru.telvolin.analytics.sdk2.SharedDi
import ru.telvolin.analytics.sdk2.getProcessName
import ru.telvolin.analytics.sdk2.isMainProcess
import ru.telvolin.analytics.sdk2.IdUtils
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.logger.LoggerDelegate
import ru.telvolin.analytics.sdk2.logger.Tags
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.readPackageName

/**
 * Entry point of the analytics SDK: one instance per flow id, all sharing a single [SharedDi].
 */
public class MTSAnalytics private constructor(context: Context, customConfig: MtsAnalyticsConfig, sharedDi: SharedDi) {

    companion object {
        /**
         * Keyed by flowId. Nothing here removes an entry, so an instance lives as long as the
         * process.
         */
        private val instances = ConcurrentHashMap<String, MTSAnalytics>()
        /**
         * Volatile lets the unlocked isInitialized check see a fully published SharedDi.
         */
        @Volatile
        private lateinit var sharedDI: SharedDi
        // single app launch - single SharedDi
        private val launchId = (1000000000000000000L..Long.MAX_VALUE).random().toString()
        private val sharedDiLock = Any()

        @JvmStatic
        public fun getInstance(context: Context, config: MtsAnalyticsConfig): MtsAnalyticsApi {
            return (getInstanceWithoutApi(context, config)).api()
        }

        @JvmStatic
        internal fun getInstanceWithoutApi(
            context: Context,
            config: MtsAnalyticsConfig
        ): MTSAnalytics {
            // Throws IllegalArgumentException before any shared state is touched.
            require(IdUtils.isValidUuid(config.flowId)) {
                "FlowId must be in UUID format, but was: ${config.flowId}"
            }
            val flowId = config.flowId
            // The outer check skips the lock once SharedDi is set, and the inner check stops two
            // racing threads from both building it. Only the first caller's context is used.
            // launchId is drawn from [10^18, Long.MAX_VALUE], so it is always 19 digits long.
            if (!::sharedDI.isInitialized) {
                synchronized(sharedDiLock) {
                    if (!::sharedDI.isInitialized) {
                        sharedDI = SharedDi(context, launchId)
                    }
                }
            }
            // computeIfAbsent constructs at most one instance per flowId, and every caller gets
            // that one. A later call with the same flowId ignores its config.
            var instance = instances[flowId]
            if (instance == null) {
                instance = instances.computeIfAbsent(flowId) { MTSAnalytics(context, config, sharedDI) }
                val previousValue = instances.putIfAbsent(flowId, instance)
                if (previousValue != null) {
                    instance = previousValue
                }
            }
            return instance
        }
    }

    internal val di: AnalyticsComponents

    init {
        initLogger(customConfig)
        val package1 = context.packageName
        val process = context.getProcessName()
        val isMain = context.isMainProcess()
        context.readPackageName()
        val isGranted = false
        val policy = sharedDi.sdkInitPolicy().ordinal

        // These two lines are written with Log.d directly, so they appear whatever Logger.logLevel
        // is.
        Log.d(
            Tags.MTS_ANALYTICS,
            "Init instance:${this}, package:$package1, process:" +
            "$process, isMain:$isMain, isGranted:$isGranted, policy:$policy"
        )

        Log.d(
            Tags.MTS_ANALYTICS,
            "Init launchId:${Companion.launchId}, config:$customConfig"
        )

        // isMain is passed to AnalyticsComponents as well, and start runs only after di has been
        // assigned.
        di = AnalyticsComponents(sharedDi, context, customConfig, isMain)

        // work is started only in the main process
        if (isMain) di.getInternalApi().start()
    }

    /**
     * Logger is a single object for the whole process, so each new instance overwrites the level
     * for every flow; a null loggerDelegate keeps the current delegate.
     */
    private fun initLogger(publicConfig: MtsAnalyticsConfig) {
        publicConfig.loggerDelegate?.let { Logger.delegate = it }
        Logger.logLevel = publicConfig.logLevel
    }

    internal fun api(): MtsAnalyticsApi = di.apiModule.value
}
