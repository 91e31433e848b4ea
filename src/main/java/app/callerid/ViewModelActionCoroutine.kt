/*
 * Dispatches a numbered set of suspend actions behind one function type: callers build an instance
 * with a variant number and captured values, then invoke it with a parameter. Most variants hand a
 * lambda to a view model's runWithState, sometimes with an AlertConfig. Others run directly
 * against a ServiceScope passed as the parameter, collect a flow, or write stream content.
 * Variants 11, 13 and the else branch build another instance of this class (10, 12 and 28) and
 * pass it on, so the outer variant runs inside the view model and the inner one receives the
 * ServiceScope.
 */
package app.callerid

import adapters.ModelEventHandler
import app.navigation.types.AlertConfig
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callerIdProvider.IncomingCallService
import applications.ApplicationAction
import callerlookup.CallerLookupLambda
import catalog.CatalogItem
import chatstate.ChatScreenFlags
import collectors.ReservationUpdateLambda
import collectors.StateCollector
import content.ContentList
import departments.DepartmentEntry
import dimens.Spacing
import dto.ApplicationDetails
import dto.ApplicationSummary
import entries.EntryItem
import forms.FormSubmitted
import io.ktor.utils.io.k_2
import io.ktor.utils.io.q0_2
import kotlin.jvm.internal.h0_2
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import app.chat.ChatActionLambda
import lambdas.ChatRefreshLambda
import lambdas.CollectorAdapter
import lambdas.LoadRequest
import lambdas.QueryLambda
import media.MediaLoader
import analysis.AlertLevel
import models.ApplicationRecord
import repositories.AppRouter
import repositories.ApplicationServiceImpl
import repositories.DescriptionServiceImpl
import requests.ApplicationActionLambda
import requests.FavouriteToggleLambda
import reservations.ReservationLambda
import routes.ApplicationLink
import routes.Reservation
import scope.ServiceScope
import scopes.Scopes
import servicelambdas.ServicesLambda
import services.Routing
import tasks.TaskLambda
import transfer.StreamContent
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.department.DepartmentViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskWorklogViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import viewmodels.services.ServicesViewModel

/**
 * Suspend actions shared by view models and services: [variant] selects the action,
 * [receiver] and [argument] are its captured values, and the invoke parameter is the
 * value the action is called with (a service scope, a query, a writer scope...).
 */
class ViewModelActionCoroutine(
    private val variant: Int,
    private val receiver: Any? = null,
    private val argument: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Each branch casts receiver, argument or param to the type it expects, and a mismatched value
     * throws ClassCastException, so the variant number and the captured values must be chosen
     * together. The FlowPreview opt-in covers debounce in variant 2.
     */
    @OptIn(FlowPreview::class)
    override suspend fun invoke(param: Any?): Any? {
        when (variant) {
            // Starts two scoped tasks on the same service in this order: the setup lambda first,
            // then the lookup for the string argument.
            0 -> {
                val service = receiver as IncomingCallService
                Scopes.runScoped(null, IncomingCallSetupLambda(service, null, 0))
                Scopes.runScoped(null, CallerLookupLambda(argument as String, service, null))
            }

            1 -> {
                val viewModel = receiver as ChatViewModel
                val state = argument as State<*>
                Spacing.base
                // reachedStart is checked first, so when both flags are set only the refresh
                // lambda runs; with neither flag set nothing runs.
                if ((state.value as ChatScreenFlags).reachedStart) {
                    viewModel.runWithState(block = ChatRefreshLambda(viewModel, null, 0))
                } else {
                    if ((state.value as ChatScreenFlags).reachedEnd) {
                        viewModel.runWithState(block = ChatActionLambda(viewModel, null, 2))
                    }
                }
            }

            // A value is passed on only after the flow has gone 2000 ms without a newer one;
            // collectLatest cancels work on an older value when a newer one arrives. For example,
            // values at 0, 500 and 1500 ms give one emission, at 3500 ms. Collecting a StateFlow
            // never completes normally, so this call suspends until cancelled.
            2 -> {
                (receiver as MutableStateFlow<*>).debounce(2000L)
                    .collectLatest(StateCollector(argument as MutableState<*>, null, 1))
            }

            3 -> {
                Scopes.runScoped(null, TaskLambda(receiver as MediaLoader, argument as LoadRequest, null, 10))
            }

            4 -> {
                val viewModel = receiver as ServiceDeskApplicationApprovalsExecutionViewModel
                viewModel.runWithState(block = TaskLambda(viewModel, argument as ApplicationDetails, null, 11))
            }

            5 -> {
                val scope = param as ServiceScope
                // The double-bang throws NullPointerException if applicationId is still null, so
                // this variant may run only after the id is set.
                val applicationId = (argument as ServiceDeskApplicationTaskWorklogViewModel).applicationId.value!!
                scope.applicationService().load(applicationId)
            }

            6 -> {
                val viewModel = argument as ServiceDeskApplicationViewModel
                // The cast only checks that the receiver is a FormSubmitted; its value is not used
                // further.
                receiver as FormSubmitted
                // The active form is cleared before refresh is called, so the refresh starts with
                // no form set.
                viewModel.activeForm.value = null
                viewModel.refresh()
            }

            7 -> {
                val scope = param as ServiceScope
                val viewModel = argument as ServiceDeskApplicationViewModel
                val events = scope.eventHub().flow as SharedFlow<*>
                // Each event from the scope's event hub goes through the adapter to a
                // ModelEventHandler bound to this view model; collect on a SharedFlow never
                // completes normally, so this suspends until cancelled.
                events.collect(CollectorAdapter(ModelEventHandler(viewModel, 7), 16))
            }

            8 -> {
                val viewModel = receiver as ServiceDeskApplicationViewModel
                // The action runs with an alert-level AlertConfig that cannot be dismissed, unlike
                // the toast level used in variant 16.
                viewModel.runWithState(AlertConfig(7).apply {
                    level = AlertLevel.Alert
                    dismissible = false
                }, ApplicationActionLambda(argument as ApplicationAction, null, 0))
            }

            9 -> {
                val viewModel = receiver as ServiceDeskApplicationViewModel
                viewModel.runWithState(block = ApplicationListLambda(argument as List<*>, null, 3))
            }

            // The router is reset before the fetch, and navigation to the application's reference
            // happens only when both the fetched record and its reference are non-null; otherwise
            // the router stays reset with no navigation.
            10 -> {
                val scope = param as ServiceScope
                (scope.router() as AppRouter).reset()
                val record = (scope.applicationService() as ApplicationServiceImpl)
                    .fetchApplication((argument as ApplicationDetails).id)
                if (record != null) {
                    val reference = record.reference
                    if (reference != null) {
                        Routing.navigate(scope.router(), "", null, ApplicationLink(reference))
                    }
                }
            }

            // Variant 10 is the block here, so the fetch-and-navigate step runs with the same
            // non-dismissible alert setup as variant 8.
            11 -> {
                val viewModel = receiver as ServiceDeskApplicationViewModel
                viewModel.runWithState(AlertConfig(7).apply {
                    level = AlertLevel.Alert
                    dismissible = false
                }, ViewModelActionCoroutine(10, argument = argument as ApplicationDetails))
            }

            12 -> {
                // Inserts a record built only from the summary's id into the application table of
                // the description service's database.
                val scope = param as ServiceScope
                val summary = argument as ApplicationSummary
                (scope.descriptionService() as DescriptionServiceImpl).database.applicationDao()
                    .insert(ApplicationRecord.fromId(summary.id))
            }

            13 -> {
                // Wraps variant 12 so the insert runs through this view model's runWithState.
                val viewModel = receiver as ServiceDeskApplicationsViewModel
                viewModel.runWithState(block = ViewModelActionCoroutine(12, argument = argument as ApplicationSummary))
            }

            14 -> {
                val viewModel = argument as ServiceDeskDescriptionViewModel
                val scope = param as ServiceScope
                val response = (scope.descriptionService() as DescriptionServiceImpl)
                    .loadDescription(viewModel.descriptionId, false)
                viewModel.description.value = response.description
                val attachments = response.attachments
                // An empty attachment list is stored as null rather than an empty ContentList, so
                // observers see null when there are no attachments.
                viewModel.attachments.value = if (attachments.isEmpty()) null else ContentList(attachments)
            }

            // Variants 15, 17, 19 and 21 follow one pattern: the string argument goes to a
            // QueryLambda run inside the receiving view model.
            15 -> {
                val viewModel = receiver as ServiceDeskFavouriteViewModel
                viewModel.runWithState(block = QueryLambda(argument as String, null, 12))
            }

            16 -> {
                val viewModel = receiver as ServiceDeskFavouriteViewModel
                // This AlertConfig sets a toast level and leaves dismissible unchanged, unlike
                // variants 8 and 11.
                viewModel.runWithState(AlertConfig(7).apply {
                    level = AlertLevel.Toast
                }, FavouriteToggleLambda(argument as h0_2, null, 0))
            }

            17 -> {
                val viewModel = receiver as ServiceDeskSectionViewModel
                viewModel.runWithState(block = QueryLambda(argument as String, null, 14))
            }

            18 -> {
                // The query arrives as the invoke parameter rather than as a captured value, so
                // one instance handles each new query string.
                val query = param as String
                val viewModel = argument as ServiceDeskServiceViewModel
                viewModel.handleQuery(query)
            }

            19 -> {
                val viewModel = receiver as ServiceDeskServiceViewModel
                viewModel.runWithState(block = QueryLambda(argument as String, null, 15))
            }

            20 -> {
                val viewModel = receiver as ServiceDeskServiceViewModel
                // Same toggle lambda as variant 16 but with its own selector value and no
                // AlertConfig.
                viewModel.runWithState(block = FavouriteToggleLambda(argument as h0_2, null, 1))
            }

            21 -> {
                val viewModel = receiver as ServiceDeskViewModel
                viewModel.runWithState(block = QueryLambda(argument as String, null, 16))
            }

            22 -> {
                val viewModel = receiver as CoworkingReservationViewModel
                viewModel.runWithState(block = ReservationLambda(argument as String, null, 8))
            }

            23 -> {
                val viewModel = receiver as CoworkingReservationViewModel
                viewModel.runWithState(block = ReservationUpdateLambda(argument as Reservation, null, 1))
            }

            24 -> {
                val viewModel = receiver as ServicesViewModel
                // The view model is passed both as receiver and into the lambda, together with the
                // selected catalog item.
                viewModel.runWithState(block = ServicesLambda(viewModel, argument as CatalogItem, null, 27))
            }

            25 -> {
                val channel = argument as k_2
                (receiver as StreamContent).writeTo(channel)
                channel.j()
            }

            26 -> {
                (argument as StreamContent).writeTo((param as q0_2).a)
            }

            27 -> {
                val scope = param as ServiceScope
                // The load result is discarded; only the call's effect on the service matters
                // here.
                scope.applicationService().load((argument as EntryItem).id)
            }

            28 -> {
                val scope = param as ServiceScope
                val targetId = (argument as DepartmentEntry).targetId
                // A null targetId skips the load entirely.
                if (targetId != null) {
                    scope.applicationService().load(targetId)
                }
            }

            else -> {
                // Any variant number not matched above, including negatives or values above 28,
                // lands here and expects a DepartmentViewModel receiver.
                val viewModel = receiver as DepartmentViewModel
                viewModel.runWithState(block = ViewModelActionCoroutine(28, argument = argument as DepartmentEntry))
            }
        }
        // Unit is returned whatever the branch's calls produced, so callers get no result back
        // from any variant.
        return Unit
    }
}
