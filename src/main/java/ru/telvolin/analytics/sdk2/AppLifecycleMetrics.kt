/*
 * Measures app start and tracks whether any activity is in the foreground. At construction it
 * loads the stored start uptime and, when the application context is an Application, registers
 * activity callbacks. Those callbacks classify the start as cold, warm or hot, record first-frame
 * and first-draw times relative to startUptimeMs, and toggle visibilityFlow as activities resume
 * and pause. Every timing result is written into metrics by copy, so once clearAppStartMetric sets
 * it to null, each later update is dropped. Visibility also serves as the sending flag.
 */
package ru.telvolin.analytics.sdk2

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.telvolin.analytics.sdk2.logger.Logger

class AppLifecycleMetrics(
    val contextProvider: AppContextProvider,
    val upTimeSource: SystemCurrentTimeSource,
    val configProvider: StateHolder
) : SendingFlagProvider, AppStartDataSource {

    companion object {
        private const val TAG = "MA_PERFORMANCE"
    }

    /**
     * Uptime that all durations are measured from, set by loadStartUptime; when no stored value
     * exists it falls back to the load time itself, and startUptimeMissing records that.
     */
    var startUptimeMs: Long? = null
    var startUptimeMissing: Boolean = false

    val visibilityFlow = MutableStateFlow(false)
    val visibleState = visibilityFlow.asStateFlow()

    val lock: Any = Any()
    /**
     * Starts as a default AppStartMetric and each update replaces it with a copy; null means
     * cleared.
     */
    var metrics: AppStartMetric? = AppStartMetric()
    /**
     * Returned by currentMetrics while the app start metric is disabled in config.
     */
    val emptyMetrics = AppStartMetric()

    /**
     * Set only by the first onActivityCreated; together with _restoredFromState it decides the
     * start type.
     */
    val _firstActivityCreated = AtomicBoolean(false)
    val _restoredFromState = AtomicBoolean(false)
    /**
     * Keeps first draw recorded at most once and stops later activities from installing further
     * reporters.
     */
    val _firstFrameReported = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by activity class name, so two resumed instances of one class count once, and the
     * first pause of either removes the entry.
     */
    val startedActivities = CopyOnWriteArraySet<String>()


    init {
        val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs only while nothing is visible, that is, for the activity that brings the
                // app to the foreground.
                if (!visibleState.value && configProvider.stateFlow().value.performance.appStartMetricEnabled) {
                    // Posted rather than run now, so that by the time updateStartType runs,
                    // onActivityCreated has normally set the flags it reads.
                    scheduleStartTypeUpdate(contextProvider.context)
                    scheduleFrameCallback()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only the first activity created in the process decides between cold and warm.
                if (_firstActivityCreated.compareAndSet(false, true)) {
                    if (configProvider.stateFlow().value.performance.appStartMetricEnabled) {
                        // a saved state on the first activity marks a warm start
                        _restoredFromState.getAndSet(savedInstanceState != null)
                    }
                }
                if (configProvider.stateFlow().value.performance.appStartMetricEnabled) {
                    if (!_firstFrameReported.get()) {
                        val window = activity.window!!
                        val reporter = WindowEdgeToEdgeInstaller(window, this@AppLifecycleMetrics)
                        // Without a decor view nothing can be drawn yet, so the reporter is handed
                        // to a listener on the window callback and the method returns early.
                        if (window.peekDecorView() == null) {
                            // defer the report until the window's decor view exists
                            val pendingReporter = DecorViewReadyCallback(reporter)
                            val callback = window.callback
                            // Reuses a wrapper already installed on this window, so the window
                            // keeps a single wrapper.
                            val callbackWrapper = if (callback is WindowCallbackWrapper) {
                                callback
                            } else {
                                WindowCallbackWrapper(callback!!).also { window.callback = it }
                            }
                            callbackWrapper.listeners.add(pendingReporter)
                            return
                        }
                        reporter.invoke()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                startedActivities.add(activity.componentName.className)
                Logger.v("MA_LIFECYCLE", "Activities:$startedActivities")
                // Example: A resumes giving {A}, size 1, so the app is visible; A pauses before B
                // resumes, giving {} and not visible; then B resumes and the app is visible again.
                if (startedActivities.size == 1){
                    Logger.v("MA_LIFECYCLE", "NotVisible -> Visible")
                    setVisible(true)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                startedActivities.remove(activity.componentName.className)
                Logger.v("MA_LIFECYCLE", "Activities:$startedActivities")
                // When the last resumed activity pauses, the hidden state is published and the
                // stored start-uptime report is deleted, with the deletion result logged.
                if (startedActivities.isEmpty()) {
                    Logger.v("MA_LIFECYCLE", "Visible -> NotVisible")
                    setVisible(false)
                    val context = contextProvider.context.applicationContext
                    Logger.v(TAG, "Start App timestamps cleared:${StartUptimeStore.hasStartUptimeFile(context)}")
                }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }

        // Runs before the callbacks are registered, so startUptimeMs is set before any first-frame
        // or draw report subtracts from it.
        loadStartUptime(contextProvider.context)

        (contextProvider.context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            activityCallbacks
        )
    }

    override fun clearAppStartMetric() {
        // After this call, every metrics?.copy update is skipped, and currentMetrics returns null
        // while the metric is enabled.
        metrics = null
    }

    /**
     * Sending is allowed exactly while some activity is visible.
     */
    override val isEnabled: Boolean
        get() = visibleState.value

    override val enabledFlow: StateFlow<Boolean>
        get() = visibleState

    override fun currentMetrics(): AppStartMetric? = if (configProvider.stateFlow().value.performance.appStartMetricEnabled) metrics else emptyMetrics

    fun scheduleFrameCallback() {
        Choreographer.getInstance().postFrameCallback { updateFirstFrameUptime(it) }
    }

    private fun updateStartType() {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        // Example: a foreground process whose first activity has no saved state gives COLD; saved
        // state gives WARM whatever the importance; anything else, such as no activity created
        // yet, gives HOT.
        val appStartType = when {
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                _firstActivityCreated.get() && !_restoredFromState.get() -> {
                AppStartType.COLD
            }

            _firstActivityCreated.get() && _restoredFromState.get() -> {
                AppStartType.WARM
            }

            else -> {
                AppStartType.HOT
            }
        }
        metrics = metrics?.copy(
            appStartType = appStartType.value
        )
    }

    fun scheduleStartTypeUpdate(context: Context) {
        Handler(context.applicationContext.mainLooper).post {
            updateStartType()
        }
    }

    private fun setVisible(visible: Boolean) {
        visibilityFlow.update { visible }
    }

    /**
     * Runs on the next Choreographer frame and stores the time since startUptimeMs as
     * firstFrameUptimeMs.
     */
    private fun updateFirstFrameUptime(frameEndTs: Long) {
        val uptime = TimeDifference.absDifference(upTimeSource.now(), startUptimeMs)
        metrics = metrics?.copy(
            firstFrameUptimeMs = uptime
        )
    }

    fun loadStartUptime(context: Context) {
        val startTimestamps = StartUptimeStore.readStartUptime(context.applicationContext)
        val currentUptime = upTimeSource.now()
        synchronized(lock) {
            // A missing or unparsable stored start falls back to the current uptime and flags the
            // fallback.
            startUptimeMs = startTimestamps["ma_start_uptime_ts"] ?: run {
                startUptimeMissing = true
                currentUptime
            }
        }
        // Offset of the stored ma_cp_start_uptime_ts from startUptimeMs; that key may be null.
        val cpStartUptime = TimeDifference.absDifference(
            startTimestamps["ma_cp_start_uptime_ts"],
            startUptimeMs
        )
        // Time from the start uptime until this load, which happens during construction.
        val sdkStartUptime = TimeDifference.absDifference(currentUptime, startUptimeMs)
        Logger.v(TAG, "StartUptimeMs:$startUptimeMs, CpStartUptimeMs:$cpStartUptime, SDKStartUptimeMs:$sdkStartUptime")
        metrics = metrics?.copy(
            startUptimeMs = startUptimeMs,
            cpStartUptimeMs = cpStartUptime,
            sdkStartUptimeMs = sdkStartUptime,
            isFallbackStartTimeUsed = startUptimeMissing
        )
    }
}
