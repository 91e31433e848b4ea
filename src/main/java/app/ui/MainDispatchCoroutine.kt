/*
 * Runs a MainThreadAction built from the route and flag on the main dispatcher and suspends until
 * that block completes.
 */
package app.ui

import analysis.NavigationRoute
import app.actions.MainThreadAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelActionCoroutine(
    context: NavigationRoute,
    arg: Boolean
) {
    withContext(Dispatchers.Main, MainThreadAction(arg, context, null))
}
