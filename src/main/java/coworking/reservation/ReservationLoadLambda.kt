/*
 * Offers two ways to load a coworking reservation, and each one hands the view model to
 * BaseViewModel.runWithState with a different action.
 */
package coworking.reservation

import app.callerid.SuspendActionLambda
import app.coroutines.CoroutineContextHolder
import authenticator.AvatarLoadAction
import viewmodels.base.BaseViewModel
import viewmodels.coworking.CoworkingReservationViewModel

/**
 * This variant also passes the alert configuration from CoroutineContextHolder and wraps the model
 * in an AvatarLoadAction.
 */
suspend fun loadReservationWithAlert(model: CoworkingReservationViewModel) {
    BaseViewModel.runWithState(model, CoroutineContextHolder.alertConfig(), AvatarLoadAction(model = model))
}

/**
 * This variant passes no configuration and uses a SuspendActionLambda whose action is null.
 */
suspend fun loadReservationAction(model: CoworkingReservationViewModel) {
    BaseViewModel.runWithState(model, action = SuspendActionLambda(model = model, action = null))
}
