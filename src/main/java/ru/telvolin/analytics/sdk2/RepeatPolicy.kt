package ru.telvolin.analytics.sdk2

/**
 * What repeatLaunch does when a fetch job is still running: cancel it and start anew, or skip.
 */
internal enum class RepeatPolicy {
    RESTART,
    SKIP
}
