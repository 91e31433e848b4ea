/*
 * Runs a one-string action picked by a case number fixed at construction, so a caller can build
 * the action early and supply the receiver later. Most cases cast the receiver to a service
 * locator and pass the text to its device actions. Others navigate to a user route, launch a
 * background task, start a web search or write a file. No state survives between calls.
 */
package observability

import ServiceLocator
import android.app.SearchManager
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.duty.ActionHandler
import app.servicedesk.ViewModelTask
import app.ui.AppContext
import app.ui.AppTask
import app.ui.ConnectionHandle
import app.ui.DeviceActionsManager
import app.ui.LifecycleGuard
import app.ui.PushRepository
import analysis.NavigationRoute
import java.io.File

/**
 * Runs one of several actions on [text], selected by [caseIndex].
 * The receiver is a [ServiceLocator], except for index 15 where it is a [File].
 */
class ScenarioActionSuspend(
    private val caseIndex: Int,
    private val text: String,
) {
    /**
     * Each branch casts the receiver itself, so a null or wrongly typed receiver throws only when
     * its branch runs; nothing is returned.
     */
    suspend operator fun invoke(receiver: Any?) {
        // Indices 0, 5, 10, 12, 17, 18 and 25 all share the text, as does any unlisted index
        // through the else branch, so an unknown number never throws.
        when (caseIndex) {
            0 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            // Clears pending push data first, then opens the user screen for the id in text; the
            // navigate call reuses the receiver smart-cast by the first line.
            1 -> {
                ((receiver as ServiceLocator).pushRepository as PushRepository).clear()
                receiver.navigationController.navigate(NavigationRoute.userByIdRoute.withId(text))
            }
            2 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).dialPhone(text)
            // Opening goes through the declared deviceActions type, so cases 3, 6, 13 and 21 need
            // no DeviceActionsManager cast.
            3 -> (receiver as ServiceLocator).deviceActions.open(text)
            4 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).sendSms(text)
            5 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            6 -> (receiver as ServiceLocator).deviceActions.open(text)
            7 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).dialPhone(text)
            8 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).openMap(text)
            // Cases 9 and 16 pass the same toast message; case 11 passes a different one.
            9 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).copyToClipboard(text, "Номер скопирован")
            10 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            11 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).copyToClipboard(text, "Скопировано")
            12 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            13 -> (receiver as ServiceLocator).deviceActions.open(text)
            14 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).dialPhone(text)
            // Replaces any existing file content with text encoded as UTF-8.
            15 -> (receiver as File).writeText(text, Charsets.UTF_8)
            16 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).copyToClipboard(text, "Номер скопирован")
            17 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            18 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            19 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).dialPhone(text)
            20 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).openMap(text)
            21 -> (receiver as ServiceLocator).deviceActions.open(text)
            22 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).sendSms(text)
            23 -> {
                // The connection is cast once and passed both to the launcher and into the task.
                val connection = (receiver as ServiceLocator).connection as ConnectionHandle
                AppTask.launchIo(connection, ViewModelTask(connection, text, null, 1))
            }
            24 -> {
                (receiver as ServiceLocator).navigationController.navigate(NavigationRoute.userByIdRoute.withId(text))
            }
            25 -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
            26 -> {
                (receiver as ServiceLocator).deviceActions
                val activity = AppContext.activity
                // The search starts only when an activity exists and is resumed; otherwise this
                // case silently does nothing.
                if (activity != null && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val intent =
                        Intent(Intent.ACTION_WEB_SEARCH).apply {
                            putExtra(SearchManager.QUERY, text)
                        }
                    activity.startActivity(intent)
                }
            }
            27 -> {
                val manager = (receiver as ServiceLocator).deviceActions as DeviceActionsManager
                // The handler runs only if the guard finds the app resumed; text is not used by
                // this case.
                LifecycleGuard.invokeIfResumed(ActionHandler(manager, 5))
            }
            else -> ((receiver as ServiceLocator).deviceActions as DeviceActionsManager).shareText(text)
        }
    }
}
