/*
 * Maps an index chosen at construction to one view model per navigation back stack entry, so the
 * view model outlives recomposition and is cleared when its entry leaves the back stack. An
 * instance is built once with a ServiceLocator and an index, then handed to navigation code as a
 * composable function of the entry; each call resolves the index through one when expression.
 * Every branch except index 10 passes the entry, the locator and the target class to
 * EntryViewModelFactory; index 10 builds its factory inline from a route. Callers get the result
 * typed as Any and must cast it to the class their index selects.
 */
package app.tasks2

import analysis.NavigationRoute
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import unnamed.ServiceLocator
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.duty.DutyViewModel
import viewmodels.employees.SearchUserViewModel
import viewmodels.employees.UserAbsenceCalendarViewModel
import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.forms.FormViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.pdf.PdfViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel
import viewmodels.qr.QrViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel
import viewmodels.veltaLix.VeltaLixApprovalProgressViewModel
import viewmodels.veltaLix.VeltaLixDescriptionViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.statusPage.StatusPageViewModel
import viewmodels.userCard.UserCardSubordinatesViewModel
import viewmodels.userCard.UserCardViewModel

// Provides the view model of a navigation destination, chosen by caseIndex, scoped to the back stack entry.
class ViewModelComposable(
    val navigationContext: ServiceLocator,
    val caseIndex: Int
) : @Composable (NavBackStackEntry) -> Any {

    /**
     * The entry is the store owner, so viewModel returns the instance already held in that entry's
     * ViewModelStore for the same key and class. The factory passed in is only consulted when no
     * such instance exists yet. A new EntryViewModelFactory is still constructed on every
     * recomposition, but after the first call it is discarded unused.
     */
    @Composable
    override fun invoke(entry: NavBackStackEntry): Any {
        // caseIndex never changes for an instance, so one instance always yields the same view
        // model class. Indexes 0 to 28 each have their own branch, and any other value, including
        // a negative one, falls through to the else branch.
        return when (caseIndex) {
            0 -> {
                // With no key argument, the store key is derived from the class, so repeated calls
                // for this entry return the same PPInfoProductViewModel. The same holds for every
                // branch below that passes no key. The extras are the entry's defaults, which in
                // Navigation carry the entry's arguments and saved-state owner for factories that
                // read them.
                viewModel<PPInfoProductViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, PPInfoProductViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            1 -> {
                // The key is the entry's "ID" argument, so a separate UserCardViewModel is kept
                // per ID value within this entry's store. For example, ID "17" stores the instance
                // under key "17", and a later call with ID "17" returns that same instance. When
                // the argument is missing, the key is null and viewModel falls back to the
                // class-derived default key.
                viewModel<UserCardViewModel>(
                    viewModelStoreOwner = entry,
                    key = entry.arguments?.getString("ID"),
                    factory = EntryViewModelFactory(entry, navigationContext, UserCardViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            2 -> {
                viewModel<UserCardSubordinatesViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, UserCardSubordinatesViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            3 -> {
                viewModel<ApprovalDetailsViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ApprovalDetailsViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            4 -> {
                viewModel<SearchUserViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, SearchUserViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            5 -> {
                viewModel<PushNotificationDetailsViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, PushNotificationDetailsViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            6 -> {
                viewModel<ServiceDeskBlueprintViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskBlueprintViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            7 -> {
                viewModel<ServiceDeskSectionViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskSectionViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            // A category's templates: the same class as index 9 (its isTemplateRoute).
            8 -> {
                // Neither this branch nor index 9 sets a key, so both resolve to the same
                // class-derived key. If both were requested on one entry, they would share a
                // single ServiceDeskServiceViewModel instance.
                viewModel<ServiceDeskServiceViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskServiceViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            9 -> {
                viewModel<ServiceDeskServiceViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskServiceViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            // This is the only branch that neither uses EntryViewModelFactory nor reads
            // navigationContext.
            10 -> {
                // The form at the service desk's address of the service or template (the route's own path).
                val path = NavigationRoute.serviceDeskServiceFormRoute.withId(entry.arguments?.getString("ID").orEmpty()).toPath(false)
                // The path is recomputed on every recomposition. The initializer lambda captures
                // it but runs only when the entry's store holds no FormViewModel yet, so later
                // calls never rebuild the view model from a new path. A missing "ID" argument
                // reaches withId as an empty string through orEmpty, not as null. The resulting
                // path is then passed through withId of the same route again to form the
                // constructor argument.
                viewModel<FormViewModel>(
                    viewModelStoreOwner = entry,
                    factory = viewModelFactory { initializer { FormViewModel(NavigationRoute.serviceDeskServiceFormRoute.withId(path)) } },
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            11 -> {
                viewModel<ServiceDeskApplicationViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskApplicationViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            12 -> {
                viewModel<ServiceDeskApplicationApprovalsExecutionViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskApplicationApprovalsExecutionViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            13 -> {
                viewModel<ServiceDeskApplicationTaskViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskApplicationTaskViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            14 -> {
                viewModel<ServiceDeskDescriptionViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, ServiceDeskDescriptionViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            15 -> {
                viewModel<VeltaLixViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, VeltaLixViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            16 -> {
                viewModel<VeltaLixEntityViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, VeltaLixEntityViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            17 -> {
                viewModel<VeltaLixDescriptionViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, VeltaLixDescriptionViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            18 -> {
                viewModel<VeltaLixApprovalProgressViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, VeltaLixApprovalProgressViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            19 -> {
                viewModel<VeltaLixWorkDetailsViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, VeltaLixWorkDetailsViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            20 -> {
                viewModel<DutyViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, DutyViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            21 -> {
                viewModel<DutyScheduleViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, DutyScheduleViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            22 -> {
                viewModel<StatusPageViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, StatusPageViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            23 -> {
                viewModel<StatusPageProductViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, StatusPageProductViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            24 -> {
                viewModel<PdfViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, PdfViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            25 -> {
                // This is the same class as index 10, but it is built through
                // EntryViewModelFactory from the entry and the locator rather than from a route
                // computed here.
                viewModel<FormViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, FormViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            26 -> {
                // As with index 1, the key is the entry's "ID" argument, so ChatViewModel
                // instances are looked up per ID within this entry. When that argument is absent,
                // the class-derived default key is used instead.
                viewModel<ChatViewModel>(
                    viewModelStoreOwner = entry,
                    key = entry.arguments?.getString("ID"),
                    factory = EntryViewModelFactory(entry, navigationContext, ChatViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            27 -> {
                viewModel<QrViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, QrViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            28 -> {
                viewModel<UserTeamAbsenceViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, UserTeamAbsenceViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
            else -> {
                // This branch is reached for any caseIndex outside 0 to 28, so an out-of-range
                // index yields a UserAbsenceCalendarViewModel rather than an error.
                viewModel<UserAbsenceCalendarViewModel>(
                    viewModelStoreOwner = entry,
                    factory = EntryViewModelFactory(entry, navigationContext, UserAbsenceCalendarViewModel::class),
                    extras = entry.defaultViewModelCreationExtras
                )
            }
        }
    }
}
