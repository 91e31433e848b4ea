package ru.telvolin.analytics.sdk2

/**
 * How long the emitter waits idle before it sends what is cached; ZERO sends at once.
 */
enum class ProcessingPriority(val seconds: Int) {
    ZERO(0),
    HIGH(30)
}
