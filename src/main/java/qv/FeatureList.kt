/*
 * Runs one of several suspend bodies against a single untyped target, chosen by an integer kind. A
 * caller builds it with the target and kind, then invokes it with a CoroutineScope. Invoke casts
 * the target to the type that kind expects and passes a block to that view model's runRequest or
 * runWithState, to runScoped, or works on a Job or flow directly. The kind fixes the target type,
 * so the two must be chosen together.
 */
package qv

import form.FormEntityLink
import app.aboutapp.ActionsCoroutine
import app.tasks2.StartupTasks
import app.keyed.ViewModelFlowCollector
import app.navigation.types.AlertConfig
import app.sheets.ScreenStates
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import analysis.AlertLevel
import app.ui.CoroutineActionLambda
import app.easteregg.ViewModelEffectCoroutine
import app.obnevex.AppTaskLambda
import track.coroutines.TrackEntityDescriptionCoroutine
import pages.veltaLix.FeedbackHost
import app.coroutines.ViewModelSuspendBlock
import app.camera.ModelTeamRecord
import app.reorderable.FlowHolderViewModel
import app.forms.FormFileItem
import viewmodels.base.BaseViewModelWithFeedback
import viewmodels.base.BottomSheetGenericOptionsViewModel
import viewmodels.employees.UserTeamViewModel
import viewmodels.forms.FormFilterBottomSheetViewModel
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.track.TrackEntityDescriptionViewModel
import viewmodels.track.TrackViewModel
import viewmodels.userSettings.UiThemeViewModel
import w5.defaultAlertConfig
import app.ims.models.EntityCardLambda
import app.helpers.runScoped

/**
 * Coroutine body launched in a [CoroutineScope]; [kind] selects which body runs against [target].
 */
class FeatureList(
    private val target: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Each branch casts target to one fixed type, so a target of the wrong type for its kind
     * throws ClassCastException. Most branches return Unit once the delegated call returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val model = target as UserTeamViewModel
                model.runRequest(block = TaskBlock(2, 2, null))
                return Unit
            }
            1 -> {
                val model = target as TrackEntityDescriptionViewModel
                model.runWithState(
                    ScreenStates.defaultState,
                    defaultAlertConfig(),
                    TrackEntityDescriptionCoroutine(model, null, 0)
                )
                return Unit
            }
            2 -> {
                val model = target as TrackViewModel
                model.runRequest(block = TaskBlock(2, 3, null))
                return Unit
            }
            3 -> {
                // withContext suspends until the Main-dispatched block finishes, so handleFeedback
                // runs only after that block has completed.
                withContext(Dispatchers.Main, StartupTasks(2, 13, null))
                BaseViewModelWithFeedback.handleFeedback((target as FeedbackHost).viewModel)
                return Unit
            }
            4 -> {
                runScoped(null, CoroutineActionLambda(target as FormEntityLink, null, 24))
                return Unit
            }
            5 -> {
                // Nothing to cancel: the body yields null instead of Unit
                val job = target as Job? ?: return null
                // Cancels the job, then suspends until it has fully completed, so the caller
                // resumes only after the job's own cleanup has run.
                job.cancelAndJoin()
                return Unit
            }
            6 -> {
                (target as FlowHolderViewModel).states.take(2).collect()
                return Unit
            }
            7 -> {
                // Typed as the base options view model so that optionEvents is reached through
                // BottomSheetGenericOptionsViewModel.
                val model: BottomSheetGenericOptionsViewModel = target as FormFilterBottomSheetViewModel
                // A shared flow never completes, so this body never returns
                model.optionEvents.collect(ViewModelFlowCollector(model, 15))
            }
            8 -> {
                runScoped(null, AppTaskLambda(target as FormFileItem, null, 7))
                return Unit
            }
            9 -> {
                val model = target as UiThemeViewModel
                model.runRequest(block = ViewModelSuspendBlock(model, null, 11))
                return Unit
            }
            10 -> {
                runScoped(null, AppTaskLambda(target as ModelTeamRecord, null, 14))
                return Unit
            }
            11 -> {
                val model = target as BottomSheetImsEquipmentViewModel
                // The level is set to Toast before runRequest is called, so the request receives
                // this config with that level already in place.
                val config = AlertConfig(7)
                config.level = AlertLevel.Toast
                model.runRequest(config, block = ViewModelEffectCoroutine(model, null, 24))
                return Unit
            }
            12 -> {
                val model = target as ImsEntityCardViewModel
                model.runRequest(defaultAlertConfig(), block = EntityCardLambda(model, null, 0))
                return Unit
            }
            else -> {
                // Any kind outside 0 to 12, negatives included, lands here and so requires an
                // ImsViewModel target.
                val model = target as ImsViewModel
                model.runRequest(block = ActionsCoroutine(2, 24, null))
                return Unit
            }
        }
    }
}
