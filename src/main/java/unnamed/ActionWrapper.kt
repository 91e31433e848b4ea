/*
 * Wraps an optional action as a no-argument function whose invoke runs it and shapes the result by
 * kind. Most kinds discard the result and return Unit, while kinds 12, 13 and 19 return a Handler,
 * a network client or a list.
 */
package unnamed

import android.os.Handler
import app.calls.CallFactory
import app.network.CallFactoryNetworkClient
import javax.net.ssl.SSLPeerUnverifiedException

// invoke this class to execute the action
class ActionWrapper(val kind: Int, val action: (() -> Any?)?) : () -> Any? {
    override fun invoke(): Any? =
        when(kind) {
            // These kinds and any unlisted kind skip a null action instead of throwing; every
            // other branch requires action to be non-null.
            0,
            4, 20,
            21, 28 -> {
                action?.invoke()
                Unit
            }
            1,
            2,
            3,
            5, 6, 7,
            8, 9, 10, 11,
            16, 17, 18,
            22, 23, 24, 25, 26, 27
                -> {
                action!!()
                Unit
            }
            12 -> (action!!() as Handler)
            13 -> CallFactoryNetworkClient(action!!() as CallFactory)
            14 -> {
                action!!()
                Unit
            }
            15 -> {
                action!!()
                Unit
            }
            19 -> {
                // an unverified peer yields an empty list
                try {
                    action!!() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            else -> {
                action?.invoke()
                Unit
            }
        }
}
