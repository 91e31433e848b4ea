package ru.telvolin.analytics.sdk2

import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

class OpenGlVersionProvider(systemManagerWrapper: SystemManagerWrapper) {

    /**
     * Pair of [kotlin.time.Duration] and [String] representing the OpenGL ES version string.
     * The [kotlin.time.Duration] is the time taken to retrieve the version.
     * The version is null when "opengl_ver" is excluded or cannot be read.
     */
    val glVersionInfo: TimedValue<String?> = measureTimedValue {
        // Evaluated once at construction. The measured time covers the exclusion check. A read
        // failure yields null rather than throwing.
        if (!AnalyticsConstants.reservedKeys.contains("opengl_ver")) {
            runCatching {
                systemManagerWrapper.getActivityManager()?.deviceConfigurationInfo?.glEsVersion
            }.getOrNull()
        } else {
            null
        }
    }
}
