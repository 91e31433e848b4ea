/*
 * Starts or stops uncaught-exception collection each time a new SdkConfig arrives, following its
 * crashReportingEnabled flag.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

internal class ConfigUpdateCollector(private val crashCollector: CrashCollector) :
    FlowCollector<SdkConfig> {

    override suspend fun emit(value: SdkConfig) {
        Logger.v("MA_CRASHES", "Config update")

        if (value.crashReportingEnabled) {
            Logger.d("MA_CRASHES", "startCollect")
            // compareAndSet on the shared started flag turns repeated configs with the same flag
            // into no-ops, so start and stop each run once per change of state.
            if (crashCollector.started.compareAndSet(false, true)) {
                crashCollector.uncaughtExceptions.start()
            }
        } else {
            Logger.d("MA_CRASHES", "stopCollect")
            if (crashCollector.started.compareAndSet(true, false)) {
                crashCollector.uncaughtExceptions.stop()
            }
        }
    }
}
