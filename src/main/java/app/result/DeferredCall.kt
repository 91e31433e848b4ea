/*
 * Defers either a lambda or an AssetFileDescriptor behind Callable, tagging t as 0 or 1. call()
 * runs the lambda and wraps its value in Success, or any Throwable in ThrownResult, and returns a
 * descriptor unchanged.
 */
package app.result

import android.content.res.AssetFileDescriptor
import java.util.concurrent.Callable

class DeferredCall private constructor(val t: Int, val r: Any): Callable<Any> {

    constructor(t: () -> Any?): this(0, t)
    constructor(t: AssetFileDescriptor): this(1, t)

    override fun call(): Any = when (t) {
        0 -> try {
            @Suppress("UNCHECKED_CAST")
            val t = r as () -> Any?
            Success(t.invoke())
        } catch (t: Throwable) {
            ThrownResult(t)
        }
        else -> r
    }

}
