package ru.telvolin.analytics.sdk2

/**
 * Clears the owner's [AnrWatchdog.ticked] flag.
 */
internal class ResetFlagAction(
    private val owner: AnrWatchdog,
) : () -> Unit {
    /**
     * A function type, so it can be passed as a plain callback.
     */
    override fun invoke() {
        owner.ticked.set(false)
    }
}
