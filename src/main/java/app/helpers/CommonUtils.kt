package app.helpers

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Byte helpers shared across the app.
 */
object CommonUtils {

    /**
     * Two lowercase hex digits a byte, with no separator.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { ((it.toInt() and 0xff) + 0x100).toString(16).substring(1) }

    /**
     * Runs [block] in a child scope of the caller, in [context] when one is given, and returns its
     * result once the block and everything it launched are done.
     */
    @JvmStatic
    suspend fun <T> dispatchSuspend(context: CoroutineContext?, block: suspend CoroutineScope.() -> T): T =
        withContext(context ?: EmptyCoroutineContext, block)

    /** Evaluates a screen's condition (conditions.Condition). */
    @JvmStatic
    fun evaluate(condition: () -> Any?): Any? = condition()
}
