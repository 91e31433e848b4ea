/*
 * Wraps PureAutoDataCache.fetchEmulatorMode as a function of one Continuation. Each call reads the
 * emulator mode, caches it on the receiver and returns it.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Suspending reference to fetchEmulatorMode that also caches the fetched value
 */
internal class EmulatorModeFetcher(instance: PureAutoDataCache) : AdaptedFunctionReference(
    1,
    instance,
    PureAutoDataCache::class.java,
    "fetchEmulatorMode",
    "fetchEmulatorMode()Ljava/lang/Boolean;",
    4
), Function1<Continuation<*>, Any?> {

    /**
     * Completes without suspending and ignores the continuation argument.
     */
    override fun invoke(p1: Continuation<*>): Any? {
        val t = (this.receiver as PureAutoDataCache)
        val mode = t.autoDataWrapper.emulatorMode()
        t.cachedIsEmulator = AutoDataCache(
            mode,
            t.timeSource.now(),
            -1
        )
        return mode
    }
}
