/*
 * Loads rows for a player through wrappers keyed by the user number. Values 0 and 3 query the DAO
 * directly, 1 and 4 wrap step user-1 in runQuery, and 2 and 5 wrap step user-1 in a three-second
 * timeout. For example, user 5 goes to a timeout, then step 4's runQuery, then step 3's query. All
 * other values, including negative ones, run an alert with user-6.
 */
package app.ui

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

suspend fun LoadingCoroutine(
    state: ChatApiService,
    player: String?,
    user: Int
): Any? {
    return when (user) {
        0, 3 -> {
            val rows = (state.container.dao() as ChatApiService).query(player)
            ej.u_2.U0(rows)
        }

        1, 4 -> {
            val result = state.runQuery {
                LoadingCoroutine(state, player, user - 1)
            }
            result
        }

        2, 5 -> {
            // A null player returns null before any timeout or query is started.
            if (player == null) {
                return null
            }
            // If the inner steps take longer than three seconds, they are cancelled and the result
            // is null.
            val result = withTimeoutOrNull(3.seconds) {
                LoadingCoroutine(state, player, user - 1)
            }
            result
        }
        else -> {
            val alarm = AlertConfig(7)
            alarm.alarmLevel = AlertLevel.Alert
            alarm.silenceFlag = false
            state.runWithAlert(
                alarm,
                ItemLoadCoroutine(state, player, null, user - 6)
            )
            Unit
        }
    }
}
