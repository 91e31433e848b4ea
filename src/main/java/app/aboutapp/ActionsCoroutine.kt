package app.aboutapp

import analysis.NavigationRoute
import app.ui.AuthManager
import app.ui.DeviceActionsManager
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * Request bodies that screens run through the service locator, chosen by kind (arity is the
 * lambda's, 2). Kinds whose screens are not in the build yet are added with them.
 */
class ActionsCoroutine(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            // "Forgot the code?" confirmed: the session ends and the sign-in is shown again.
            4 -> (locator.auth as AuthManager).logout(true)
            // The easter egg's "Поделиться": the game's record goes to the share sheet.
            19 -> (locator.essentials as DeviceActionsManager).shareText(
                "Мой рекорд в игре — " + (locator.secureStorage.getInt("easter-egg-best-score") ?: 0)
            )
            // The caller-ID screen's start and end: what they ask of CallerIdManager is in no file
            // of the build, which has no caller-ID service yet.
            11, 12 -> Unit
            // The print sheet's phone card: the files to print from the phone.
            6 -> locator.navigation.navigate(NavigationRoute.printPhoneRoute)
            else -> throw IllegalStateException("ActionsCoroutine kind $kind")
        }
    }
}
