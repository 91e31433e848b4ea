/*
 * Picks one of four UserShareQrViewModel tasks by caseIndex, each started through model.runTask.
 * Case 0 and the default both build the QR through UserShareQrTask case 1, but case 0 first passes
 * a config set to Alert level with no splash.
 */
package app.settings.coroutines

import app.aboutapp.ActionsCoroutine
import app.navigation.types.AlertConfig
import analysis.AlertLevel
import viewmodels.userSettings.UserShareQrViewModel

// Actions of UserShareQrViewModel, picked by caseIndex.
class UserShareQrAction(
    private val model: UserShareQrViewModel,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // All config fields are set before config is handed to runTask.
                val config = AlertConfig(7)
                config.level = AlertLevel.Alert
                config.needSplash = false
                model.runTask(config) { UserShareQrTask(model = model, caseIndex = 1).run(receiver = this) }
            }
            1 -> model.runTask(block = ActionsCoroutine(2, 22, null))
            2 -> model.runTask {
                UserShareQrTask(model = model, caseIndex = 0).run(receiver = this)
            }
            else -> model.runTask {
                UserShareQrTask(model = model, caseIndex = 1).run(receiver = this)
            }
        }
    }
}
