package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.widget.Toast
import app.data.response.AddFiles
import app.data.response.ApprovalsBottomSheet
import app.data.response.BottomSheetOptions
import app.data.response.DialogResult
import app.compose.lambdas.DutyScheduleSheetContent
import app.compose.lambdas.DutyTeamMembersSheetContent
import app.data.response.DutySchedule
import app.data.response.DutyTeamMembers
import androidx.fragment.app.Fragment
import app.banner.MTSModalPageFragment
import app.data.response.FormFilter
import app.data.response.GenericContent
import app.data.response.ImsEquipment
import app.data.response.ImsEnter
import app.data.response.ItemListState
import app.data.response.PrintSelection
import app.data.response.ObservabilityIndicator
import pages.bottomSheet.BottomSheetFormHostFragment
import pages.bottomSheet.BottomSheetImsEquipmentFragment
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import app.data.response.SeparatorWidget
import app.data.response.TrackComment
import pages.observability.SliderController
import viewmodels.observability.ObservabilityIndicatorBottomSheetViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import messaging.network.ToastStyle
import messaging.network.UiMessenger
import unnamed.ServiceLocator
import kotlin.coroutines.CoroutineContext

/**
 * The app's UiMessenger (ServiceLocator.dialog): toasts, button dialogs (the modal card) and sheets over the
 * current activity. One dialog is tracked at a time, so dismiss() closes the one on screen.
 */
class ClientHost(app: ServiceLocator) : ConnectionHandle(app), UiMessenger {

    private var currentDialog: Dialog? = null

    fun showToast(message: String, style: ToastStyle) {
        launchOn(Dispatchers.Main) {
            val length = if (style == ToastStyle.Short) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
            Toast.makeText(AppContext.context, message, length).show()
        }
    }

    /** Runs block on the given dispatcher (MainDispatchTask hands the main one). */
    fun dispatch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchOn(context, block)

    fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchOn(context, block)

    /** Closes the dialog on screen, if any. */
    fun dismiss() {
        launchOn(Dispatchers.Main) {
            currentDialog?.dismiss()
            currentDialog = null
            currentCard?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the modal card (ShowDialogCoroutine) with the non-empty button labels and suspends until it
     * closes: a button answers Positive, Neutral or Negative; a cancel (back, a tap outside) or any other
     * close answers Dismissed. Without an activity nothing is shown and the result is Dismissed.
     */
    suspend fun awaitDialog(
        title: String,
        message: String,
        positiveText: String,
        neutralText: String = "",
        negativeText: String = "",
        icon: Int? = null,
        cancelable: Boolean = true,
    ): DialogResult = withContext(Dispatchers.Main) {
        val answer = CompletableDeferred<DialogResult>()
        fun on(result: DialogResult) = ButtonClickHandler { answer.complete(result) }
        val shown = ShowDialogCoroutine(
            this@ClientHost, title, message, positiveText, neutralText, negativeText, icon,
            { answer.complete(DialogResult.Dismissed) },
            on(DialogResult.Positive), on(DialogResult.Neutral), on(DialogResult.Negative),
        ).invoke(this) as ServiceBundle? ?: return@withContext DialogResult.Dismissed
        val card = shown.settings
        card.isCancelable = cancelable
        card.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) answer.complete(DialogResult.Dismissed)
        })
        try {
            answer.await()
        } catch (e: CancellationException) {
            if (card.isAdded) card.dismissAllowingStateLoss()
            throw e
        }
    }

    override suspend fun showForm(
        title: String,
        message: String,
        positiveText: String,
        neutralText: String,
        negativeText: String,
        image: Int?,
        positiveAction: (suspend (Any, Any) -> Boolean)?,
        neutralAction: (suspend (Any, Any) -> Boolean)?,
        onConfirm: (() -> Unit)?,
        onClose: (() -> Any?)?,
    ): DialogResult {
        val result = awaitDialog(title, message, positiveText, neutralText, negativeText, image)
        when (result) {
            DialogResult.Positive -> {
                onConfirm?.invoke()
                positiveAction?.invoke(this, result)
            }
            DialogResult.Neutral -> neutralAction?.invoke(this, result)
            else -> onClose?.invoke()
        }
        return result
    }

    /**
     * Shows a titled sheet: the title and subtitle with a close button; onDone runs when it closes.
     * A content whose sheet (its fragment) is built shows it on the modal page; the others show only
     * their heading; options (BottomSheetOptions) show as a list, the selected one marked, a tap runs its action.
     */
    fun showSheet(title: String, subtitle: String?, content: SeparatorWidget, onDone: (() -> Unit)?) {
        launchOn(Dispatchers.Main) {
            if (content is BottomSheetOptions) {
                val activity = AppContext.activity ?: return@launchOn
                val options = content.options
                currentDialog?.dismiss()
                val dialog = AlertDialog.Builder(activity).setTitle(title)
                    .setSingleChoiceItems(options.map { it.title }.toTypedArray(), options.indexOfFirst { it.isSelected == true }) { d, i ->
                        options[i].action()
                        if (options[i].closeOnTap) d.dismiss()
                    }
                    .setNegativeButton("Закрыть", null)
                    .setOnDismissListener {
                        if (currentDialog === it) currentDialog = null
                        onDone?.invoke()
                    }
                    .show()
                currentDialog = dialog
                return@launchOn
            }
            val sheet = contentSheet(content)
            if (sheet != null) {
                // The content's own sheet, on the modal page under the title ("c7.g" is the tag FragmentHelper waits on).
                FragmentHelper.runWithFragmentManager { _, fragmentManager ->
                    val page = MTSModalPageFragment(titleText = title, defaultSubtitle = subtitle, contentFragment = sheet)
                    page.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) onDone?.invoke()
                    })
                    page.show(fragmentManager, "c7.g")
                }
                return@launchOn
            }
            awaitDialog(title, subtitle ?: "", "Закрыть")
            onDone?.invoke()
        }
    }

    /** The sheet (fragment) that draws a content, for the contents whose sheet is built. */
    private fun contentSheet(content: SeparatorWidget): Fragment? = when (content) {
        is ObservabilityIndicator -> SliderController {
            ObservabilityIndicatorBottomSheetViewModel(content.id, content.productId, content.scenarioId, content.serviceId)
        }
        is ApprovalsBottomSheet -> pages.approvals.ApprovalsBottomSheet(content.actions, content.title, content.subTitle, content.massApprovalsMode) {
            content.afterSubmitAction()
        }
        is AddFiles -> BottomSheetFormHostFragment(content)
        is ImsEquipment -> BottomSheetImsEquipmentFragment { BottomSheetImsEquipmentViewModel(content.locationId, content.equipmentId) }
        is FormFilter -> pages.forms.FormFilterBottomSheet { viewmodels.forms.FormFilterBottomSheetViewModel(content.filter, content.onUpdate) }
        is DutySchedule -> DutyScheduleSheetContent { viewmodels.duty.DutyScheduleBottomSheetViewModel(content.teamId) }
        is GenericContent -> pages.ppinfo.GenericContentBottomSheet(content)
        is TrackComment -> pages.track.TrackCommentBottomSheet(content)
        is ItemListState -> pages.track.TrackProjectBottomSheet(content)
        is PrintSelection -> pages.print.PrintBottomSheetFragment()
        is ImsEnter -> pages.ims.ImsEnterBottomSheet()
        is DutyTeamMembers -> DutyTeamMembersSheetContent { viewmodels.duty.DutyTeamMembersBottomSheetViewModel(content.teamId) }
        else -> null
    }
}
