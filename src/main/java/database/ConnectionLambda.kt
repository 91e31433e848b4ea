/*
 * Adapts a plain function into a suspend function whose use of its single argument depends on
 * kind. Kind 0 passes the argument to block as MutablePreferences. Kinds 1 and 2 wrap block and
 * launch the result on Dispatchers.Main through the locator's connection. Every other kind passes
 * block the raw connection of a RawConnectionAccessor. Kinds 0 to 2 return Unit.
 */
package database

import action.SuspendAction
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.coroutines.RawConnectionAccessor
import app.ui.ConnectionHandle
import app.ui.CoroutineActionLambda
import kotlinx.coroutines.Dispatchers
import unnamed.ServiceLocator

/**
 * Suspend wrapper around [block]; [kind] selects how the received element is handed to it.
 */
class ConnectionLambda(
    val block: (Any?) -> Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(element: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException for any other argument type, and block's
                // result is discarded.
                block(element as MutablePreferences)
                Unit
            }
            1 -> {
                val locator = element as ServiceLocator
                val action = androidx.compose.runtime.snapshots.b_2(block, 1)
                (locator.connection() as ConnectionHandle).launchOn(
                    Dispatchers.Main,
                    CoroutineActionLambda(null, action, null, 3),
                )
                Unit
            }
            2 -> {
                val locator = element as ServiceLocator
                val action = androidx.compose.runtime.snapshots.b_2(block, 2)
                (locator.connection() as ConnectionHandle).launchOn(
                    Dispatchers.Main,
                    SuspendAction(action, null, 25),
                )
                Unit
            }
            // Kind 3 and any unlisted kind behave identically and return block's own result.
            3 -> block((element as RawConnectionAccessor).rawConnection)
            else -> block((element as RawConnectionAccessor).rawConnection)
        }
    }
}
