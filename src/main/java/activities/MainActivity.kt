package activities

import analysis.NavigationRoute
import pages.approvals.ApprovalDetailsScreen
import pages.approvals.ApprovalsScreen
import pages.callerid.CallerIdScreen
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.approvals.ApprovalsViewModel
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.actions2.StatusPageProductScreen
import app.actions2.StatusPageScreen
import app.compose.lambdas.DutyScreen
import app.state.BackgroundLauncher
import app.tasks2.BaseActivity
import app.tasks2.EntryViewModelFactory
import app.tasks2.RefreshFcmTokenCoroutine
import app.ui.AppContext
import app.ui.AuthManager
import app.ui.FilePicker
import app.ui.NavBarInsetsListener
import app.ui.RouteService
import app.ui.composables.PushNotificationDetailsScreen
import app.ui.composables.PushNotificationsScreen
import app.ui.composables.settingsScreen
import app.usersettings.ui.UserAccountShareScreen
import controls.mts.MtsTabBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launch.LaunchScreen
import pages.aboutApp.AboutAppScreen
import pages.auth.AuthScreen
import pages.authenticator.AuthenticatorScreen
import pages.auth.SecureCodeScreen
import pages.auth.SecureCodeSetupScreen
import pages.content.ContentNewsDetailsScreen
import pages.coworking.CoworkingReservationScreen
import pages.coworking.schema.CoworkingReservationSchemaViewScreen
import pages.developer.DeveloperScreen
import pages.easterEgg.EasterEggScreen
import pages.forms.DepartmentsSearchableScreen
import pages.forms.FormScreen
import pages.home.HomeScreen
import app.scroll.ServicesScreen
import app.tasks2.NavViewModelFactory
import pages.obneVex.ObneVexDescriptionScreen
import pages.obneVex.ObneVexEntityScreen
import pages.obneVex.ObneVexScreen
import pages.obneVex.ObneVexWorkDetailsScreen
import pages.observability.ObservabilityProductScreen
import pages.observability.ObservabilityScreen
import pages.ppinfo.PPInfoProductScreen
import pages.ppinfo.PPInfoScreen
import pdf.screen.PdfScreen
import pages.print.PrintComputerScreen
import pages.print.PrintPhoneScreen
import pages.print.qr.printQrCodeScreen
import pages.searchUser.SearchUserScreen
import pages.searchUser.UserTeamScreen
import pages.searchUser.UserBirthdaysScreen
import pages.userCard.userCardSubordinatesScreen
import pages.userCard.userCardScreen
import pages.searchUser.UserFavoritesScreen
import pages.department.DepartmentScreen
import viewmodels.department.DepartmentViewModel
import viewmodels.employees.UserFavoritesViewModel
import pages.servicedesk.ServiceDeskScreen
import pages.servicedesk.ApprovalsExecutionScreen
import pages.servicedesk.FavouriteScreen
import pages.servicedesk.ServiceDeskApplicationScreen
import pages.servicedesk.ServiceDeskApplicationTaskScreen
import pages.servicedesk.ServiceDeskBlueprintScreen
import pages.servicedesk.ServiceDeskDescriptionScreen
import pages.servicedesk.ServiceDeskSectionScreen
import pages.servicedesk.ServiceDeskServiceScreen
import pages.track.TrackEntityCommentsScreen
import pages.track.TrackEntityDescriptionScreen
import pages.track.TrackEntityScreen
import pages.track.TrackScreen
import pages.userSettings.UserSettingsScreen
import pages.usersSearch.UsersSearchScreen
import servicedesk.ServiceDeskApplicationsScreen
import unnamed.ServiceLocator
import viewmodels.aboutApp.AboutAppViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.auth.SecureCodeViewModel
import viewmodels.base.BaseViewModel
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.coworking.CoworkingReservationSchemaViewModel
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.duty.DutyViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import viewmodels.obneVex.ObneVexViewModel
import viewmodels.obneVex.ObneVexWorkDetailsViewModel
import pages.veltaLix.VeltaLixApprovalProgressScreen
import pages.veltaLix.VeltaLixEntityDescriptionScreen
import pages.veltaLix.VeltaLixWorkDetailsScreen
import pages.veltaLix.VeltaLixEntityScreen
import pages.veltaLix.VeltaLixScreen
import viewmodels.veltaLix.VeltaLixApprovalProgressViewModel
import viewmodels.veltaLix.VeltaLixDescriptionViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.statusPage.StatusPageViewModel
import viewmodels.easterEgg.EasterEggViewModel
import viewmodels.employees.SearchUserViewModel
import viewmodels.forms.DepartmentsSearchableViewModel
import viewmodels.employees.UserTeamViewModel
import viewmodels.employees.UserBirthdaysViewModel
import viewmodels.userCard.UserCardSubordinatesViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.employees.UserAbsenceCalendarViewModel
import pages.searchUser.UserAbsenceCalendarScreen
import viewmodels.employees.UserTeamAbsenceViewModel
import pages.searchUser.UserTeamAbsenceScreen
import viewmodels.forms.FormViewModel
import viewmodels.forms.UsersSearchableViewModel
import viewmodels.home.HomeViewModel
import viewmodels.services.ServicesViewModel
import viewmodels.launch.LaunchViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.pdf.PdfViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.print.PrintQrCodeViewModel
import pages.ims.ImsEntityCardScreen
import pages.ims.ImsScanResultsScreen
import pages.ims.ImsScreen
import pages.ims.ImsLocationCardScreen
import pages.ims.ImsLocationsScreen
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsScanResultsViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import app.qr.QrScreen
import viewmodels.qr.QrViewModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel
import viewmodels.pushNotifications.PushNotificationsViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityDescriptionViewModel
import viewmodels.callerid.CallerIdViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.track.TrackViewModel
import viewmodels.userSettings.UserSettingsViewModel
import viewmodels.userSettings.UserShareQrViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import pages.userSettings.userShareQrScanner
import app.chat2.ChatScreen
import viewmodels.messaging.ChatViewModel

// The app's one activity: it hosts the navigation graph of every screen.
class MainActivity : BaseActivity() {

    /** Read by ActivityViewSupplier (selector 1): true while a condition holds the splash screen. */
    val conditionState = mutableStateOf(false)

    /** The navigation bar's height, published by NavBarInsetsListener. */
    val navBarInsets = MutableStateFlow<Dp>(0.dp)

    /** The screens' view models whose onMain has run (once per entry's model). */
    private val created = java.util.WeakHashMap<ViewModel, Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.context = applicationContext
        AppContext.activity = this
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(NavBarInsetsListener())
        supportFragmentManager.registerFragmentLifecycleCallbacks(activityHelper, false)
        // Fills the services (ActivitySetup) and starts the launch tasks (LaunchTasks); Main.immediate
        // runs it here, before the content below reads any service.
        lifecycleScope.launch { RefreshFcmTokenCoroutine(this@MainActivity, null, 1).invoke(this, null) }
        // The file picker's activity-result launchers belong to this activity instance.
        (services.files as FilePicker).registerLaunchers(this)
        // The unlocked state saved with the activity (onSaveInstanceState) comes back after the
        // process was recreated.
        savedInstanceState?.let { (services.auth as AuthManager).onBundle(it) }
        val start = NavigationRoute.launchRoute
        setContent {
            val navController = rememberNavController()
            LaunchedEffect(navController) {
                RouteService.controller = navController
                RouteService.readyGate.complete(Unit)
            }
            LocalProviders(navController) {
                Box(Modifier.fillMaxSize()) {
                    NavHost(navController, startDestination = start.route) {
                        installNavigationGraph(this)
                    }
                    MtsTabBar(this, navController)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (services.auth as AuthManager).onBundleRequired(outState)
    }

    override fun onDestroy() {
        if (AppContext.activity === this) AppContext.activity = null
        super.onDestroy()
    }

    /** Registers every screen's route (ActivityAction's route registration branch). */
    /**
     * Until app.tasks.ActivityAction (ROUTES, the route branch) compiles with every screen, the routes
     * whose screens are in the build are registered here, in its form.
     */
    fun installNavigationGraph(builder: NavGraphBuilder) {
        // A screen's view model is created (onMain: its onCreate and first loading) when its entry is
        // first shown, appears while the entry is shown and disappears with it, and hears the
        // activity's pause and resume meanwhile (what ActivityAction's lifecycle observer does). The
        // observer is added once the screen has appeared, so a resumed activity's state reaches it at
        // once, as the resume after the start's permission request does.
        val appear: @Composable (ViewModel?) -> Unit = { model ->
            val screenModel = model as BaseViewModel
            DisposableEffect(screenModel) {
                if (created.put(screenModel, Unit) == null) screenModel.launchIo { screenModel.onMain() }
                screenModel.onAppear()
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) screenModel.onResume()
                    else if (event == Lifecycle.Event.ON_PAUSE) screenModel.onPause()
                }
                lifecycle.addObserver(observer)
                onDispose {
                    lifecycle.removeObserver(observer)
                    screenModel.onDisappear()
                }
            }
        }
        BaseActivity.registerDestination(this, builder, NavigationRoute.launchRoute.route,
            { entry -> viewModel(LaunchViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); LaunchScreen.Screen(model as LaunchViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.authRoute.route,
            { entry -> viewModel(AuthViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); AuthScreen(model as AuthViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.secureCodeRoute.route,
            { entry -> viewModel(SecureCodeViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); SecureCodeScreen(model as SecureCodeViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.secureCodeSetupRoute.route,
            { entry -> viewModel(SecureCodeSetupViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); SecureCodeSetupScreen(model as SecureCodeSetupViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.aboutAppRoute.route,
            { entry -> viewModel(AboutAppViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); AboutAppScreen(model as AboutAppViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.userSettingsRoute.route,
            { entry -> viewModel(UserSettingsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserSettingsScreen(model as UserSettingsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.userProfileShareRoute.route,
            { entry -> viewModel(UserShareQrViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserAccountShareScreen.render(model as UserShareQrViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.developerRoute.route,
            { entry -> viewModel(DeveloperViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); DeveloperScreen(model as DeveloperViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskRoute.route,
            { _ -> viewModel(ServiceDeskViewModel::class) },
            { _, model -> appear(model); ServiceDeskScreen(model as ServiceDeskViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskCatalogSectionByIdRoute.route,
            { entry -> viewModel(ServiceDeskSectionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskSectionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskSectionScreen(model as ServiceDeskSectionViewModel) })
        // The service desk's catalogue, favourites, applications and tasks (P07).
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskSectionRoute.route,
            { entry -> viewModel(ServiceDeskSectionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskSectionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskSectionScreen(model as ServiceDeskSectionViewModel) })
        for (route in listOf(NavigationRoute.serviceDeskCategoryByIdRoute, NavigationRoute.serviceDeskServiceByIdRoute))
            BaseActivity.registerDestination(this, builder, route.route,
                { entry -> viewModel(ServiceDeskServiceViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskServiceViewModel::class), extras = entry.defaultViewModelCreationExtras) },
                { _, model -> appear(model); ServiceDeskServiceScreen(model as ServiceDeskServiceViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskFavouriteRoute.route,
            { entry -> viewModel(ServiceDeskFavouriteViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); FavouriteScreen(model as ServiceDeskFavouriteViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskApplicationByIdRoute.route,
            { entry -> viewModel(ServiceDeskApplicationViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskApplicationViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskApplicationScreen(model as ServiceDeskApplicationViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskApplicationDescriptionRoute.route,
            { entry -> viewModel(ServiceDeskDescriptionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskDescriptionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskDescriptionScreen(model as ServiceDeskDescriptionViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskApplicationApprovalsExecutionRoute.route,
            { entry -> viewModel(ServiceDeskApplicationApprovalsExecutionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskApplicationApprovalsExecutionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ApprovalsExecutionScreen(model as ServiceDeskApplicationApprovalsExecutionViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskApplicationTaskByIdRoute.route,
            { entry -> viewModel(ServiceDeskApplicationTaskViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskApplicationTaskViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskApplicationTaskScreen(model as ServiceDeskApplicationTaskViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskBlueprintByIdRoute.route,
            { entry -> viewModel(ServiceDeskBlueprintViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ServiceDeskBlueprintViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskBlueprintScreen(model as ServiceDeskBlueprintViewModel) })
        // A service's form is the form (FormViewModel) at the service desk's address for the service or template.
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskServiceFormRoute.route,
            { entry ->
                val path = NavigationRoute.serviceDeskServiceFormRoute.withId(entry.arguments?.getString("ID").orEmpty()).toPath(false)
                viewModel(FormViewModel::class, entry, factory = viewModelFactory { initializer { FormViewModel(NavigationRoute.serviceDeskServiceFormRoute.withId(path)) } })
            },
            { _, model -> appear(model); FormScreen(model as FormViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.printPhoneRoute.route,
            { entry -> viewModel(PrintPhoneViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PrintPhoneScreen(model as PrintPhoneViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.printComputerRoute.route,
            { entry -> viewModel(PrintComputerViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PrintComputerScreen(model as PrintComputerViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.printQrCodeRoute.route,
            { entry -> viewModel(PrintQrCodeViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); printQrCodeScreen(model as PrintQrCodeViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.notificationByIdRoute.route,
            { entry -> viewModel(PushNotificationDetailsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, PushNotificationDetailsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PushNotificationDetailsScreen(model as PushNotificationDetailsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.easterEggRoute.route,
            { entry -> viewModel(EasterEggViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); EasterEggScreen(model as EasterEggViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.notificationsRoute.route,
            { entry -> viewModel(PushNotificationsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PushNotificationsScreen(model as PushNotificationsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.notificationsSettingsRoute.route,
            { entry -> viewModel(PushNotificationsSettingsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); settingsScreen(model as PushNotificationsSettingsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.searchUserRoute.route,
            { entry -> viewModel(SearchUserViewModel::class, entry, factory = EntryViewModelFactory(entry, services, SearchUserViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); SearchUserScreen(model as SearchUserViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.userTeamRoute.route,
            { _ -> viewModel(UserTeamViewModel::class) },
            { _, model -> appear(model); UserTeamScreen(model as UserTeamViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.birthdaysRoute.route,
            { entry -> viewModel(UserBirthdaysViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UserBirthdaysViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserBirthdaysScreen(model as UserBirthdaysViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.userSubordinatesRoute.route,
            { entry -> viewModel(UserCardSubordinatesViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UserCardSubordinatesViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); userCardSubordinatesScreen(model as UserCardSubordinatesViewModel) })
        // A route to another ID of the shown destination is launched single-top, which keeps the entry's view models:
        // the ID keys the card's and the department's model, so each ID gets its own.
        BaseActivity.registerDestination(this, builder, NavigationRoute.userByIdRoute.route,
            { entry -> viewModel(UserCardViewModel::class, entry, key = entry.arguments?.getString("ID"), factory = EntryViewModelFactory(entry, services, UserCardViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); userCardScreen(model as UserCardViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.favoritesRoute.route,
            { entry -> viewModel(UserFavoritesViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UserFavoritesViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserFavoritesScreen(model as UserFavoritesViewModel) })
        // A user's absence calendar (P09): /user/absence-calendar?userLogin=LOGIN, opened from the card.
        BaseActivity.registerDestination(this, builder, NavigationRoute.userAbsenceCalendarRoute.route + "?userLogin={userLogin}",
            { entry -> viewModel(UserAbsenceCalendarViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UserAbsenceCalendarViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserAbsenceCalendarScreen(model as UserAbsenceCalendarViewModel) })
        // The team's absences (P09), opened from the team's bar (/user-team).
        BaseActivity.registerDestination(this, builder, NavigationRoute.userTeamAbsenceRoute.route,
            { entry -> viewModel(UserTeamAbsenceViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UserTeamAbsenceViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UserTeamAbsenceScreen(model as UserTeamAbsenceViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.departmentByIdRoute.route,
            { entry -> viewModel(DepartmentViewModel::class, entry, key = entry.arguments?.getString("ID"), factory = EntryViewModelFactory(entry, services, DepartmentViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); DepartmentScreen(model as DepartmentViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.dutyRoute.route,
            { entry -> viewModel(DutyViewModel::class, entry, factory = EntryViewModelFactory(entry, services, DutyViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); DutyScreen(model as DutyViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.serviceDeskApplicationRoute.route,
            { entry -> viewModel(ServiceDeskApplicationsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ServiceDeskApplicationsScreen(model as ServiceDeskApplicationsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.homeRoute.route,
            { _ -> viewModel(HomeViewModel::class, this, extras = defaultViewModelCreationExtras) },
            { _, model -> appear(model); HomeScreen(model as HomeViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.servicesRoute.route,
            { entry -> NavViewModelFactory(this, 1)(entry) },
            { _, model -> appear(model); ServicesScreen(model as ServicesViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.trackCommentsRoute.route,
            { entry -> viewModel(TrackEntityCommentsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, TrackEntityCommentsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); TrackEntityCommentsScreen(model as TrackEntityCommentsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.authenticatorRoute.route,
            { entry -> viewModel(AuthenticatorViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); AuthenticatorScreen(model as AuthenticatorViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.callerIdRoute.route,
            { entry -> viewModel(CallerIdViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); CallerIdScreen(model as CallerIdViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.trackRoute.route,
            { entry -> viewModel(TrackViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); TrackScreen(model as TrackViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.trackByIdRoute.route,
            { entry -> viewModel(TrackEntityViewModel::class, entry, factory = EntryViewModelFactory(entry, services, TrackEntityViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); TrackEntityScreen(model as TrackEntityViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.trackDescriptionRoute.route,
            { entry -> viewModel(TrackEntityDescriptionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, TrackEntityDescriptionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); TrackEntityDescriptionScreen(model as TrackEntityDescriptionViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.coworkingByIdRoute.route,
            { entry -> viewModel(CoworkingReservationViewModel::class, entry, factory = EntryViewModelFactory(entry, services, CoworkingReservationViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); CoworkingReservationScreen(model as CoworkingReservationViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.coworkingSchemaRoute.route,
            { entry -> viewModel(CoworkingReservationSchemaViewModel::class, entry, factory = EntryViewModelFactory(entry, services, CoworkingReservationSchemaViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); CoworkingReservationSchemaViewScreen(model as CoworkingReservationSchemaViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.pdfByIdRoute.route,
            { entry -> viewModel(PdfViewModel::class, entry, factory = EntryViewModelFactory(entry, services, PdfViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PdfScreen(model as PdfViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.newsByIdRoute.route,
            { entry -> viewModel(ContentNewsDetailsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ContentNewsDetailsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ContentNewsDetailsScreen(model as ContentNewsDetailsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.usersSearchRoute.route + PICKER_ARGUMENTS,
            { entry -> viewModel(UsersSearchableViewModel::class, entry, factory = EntryViewModelFactory(entry, services, UsersSearchableViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); UsersSearchScreen(model as UsersSearchableViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.departmentsSearchRoute.route + PICKER_ARGUMENTS,
            { entry -> viewModel(DepartmentsSearchableViewModel::class, entry, factory = EntryViewModelFactory(entry, services, DepartmentsSearchableViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); DepartmentsSearchableScreen(model as DepartmentsSearchableViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.formRoute.route,
            { entry -> viewModel(FormViewModel::class, entry, factory = EntryViewModelFactory(entry, services, FormViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); FormScreen(model as FormViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.obsRoute.route,
            { entry -> viewModel(ObservabilityViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObservabilityScreen(model as ObservabilityViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.obsByIdRoute.route,
            { entry -> viewModel(ObservabilityProductViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ObservabilityProductViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObservabilityProductScreen(model as ObservabilityProductViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.statusPageRoute.route,
            { entry -> viewModel(StatusPageViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); StatusPageScreen(model as StatusPageViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.statusPageByIdRoute.route,
            { entry -> viewModel(StatusPageProductViewModel::class, entry, factory = EntryViewModelFactory(entry, services, StatusPageProductViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); StatusPageProductScreen(model as StatusPageProductViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.productsRoute.route,
            { entry -> viewModel(PPInfoViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PPInfoScreen(model as PPInfoViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.productByIdRoute.route,
            { entry -> viewModel(PPInfoProductViewModel::class, entry, factory = EntryViewModelFactory(entry, services, PPInfoProductViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); PPInfoProductScreen(model as PPInfoProductViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.tbRoute.route,
            { entry -> viewModel(ObneVexViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObneVexScreen(model as ObneVexViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.tbByIdRoute.route,
            { entry -> viewModel(ObneVexEntityViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ObneVexEntityViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObneVexEntityScreen(model as ObneVexEntityViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.tbDescriptionRoute.route,
            { entry -> viewModel(ObneVexDescriptionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ObneVexDescriptionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObneVexDescriptionScreen(model as ObneVexDescriptionViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.tbWorksProgressRoute.route,
            { entry -> viewModel(ObneVexWorkDetailsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ObneVexWorkDetailsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ObneVexWorkDetailsScreen(model as ObneVexWorkDetailsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.veltaLixRoute.route,
            { entry -> viewModel(VeltaLixViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); VeltaLixScreen(model as VeltaLixViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.veltaLixByIdRoute.route,
            { entry -> viewModel(VeltaLixEntityViewModel::class, entry, factory = EntryViewModelFactory(entry, services, VeltaLixEntityViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); VeltaLixEntityScreen(model as VeltaLixEntityViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.veltaLixDescriptionRoute.route,
            { entry -> viewModel(VeltaLixDescriptionViewModel::class, entry, factory = EntryViewModelFactory(entry, services, VeltaLixDescriptionViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); VeltaLixEntityDescriptionScreen(model as VeltaLixDescriptionViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.veltaLixApprovalProgressRoute.route,
            { entry -> viewModel(VeltaLixApprovalProgressViewModel::class, entry, factory = EntryViewModelFactory(entry, services, VeltaLixApprovalProgressViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); VeltaLixApprovalProgressScreen(model as VeltaLixApprovalProgressViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.veltaLixWorksProgressRoute.route,
            { entry -> viewModel(VeltaLixWorkDetailsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, VeltaLixWorkDetailsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); VeltaLixWorkDetailsScreen(model as VeltaLixWorkDetailsViewModel) })
        // Approvals (P08): the waiting approvals with their tabs, and an approval's details.
        BaseActivity.registerDestination(this, builder, NavigationRoute.approvalsRoute.route,
            { entry -> viewModel(ApprovalsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ApprovalsScreen(model as ApprovalsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.approvalByIdRoute.route,
            { entry -> viewModel(ApprovalDetailsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ApprovalDetailsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ApprovalDetailsScreen(model as ApprovalDetailsViewModel) })
        // The inventory (P12): the search with its scanned code, an item's card and the codes of a scan.
        BaseActivity.registerDestination(this, builder, NavigationRoute.imsRoute.route + "?searchQuery={searchQuery}",
            { entry -> viewModel(ImsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ImsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ImsScreen(model as ImsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.imsByIdRoute.route,
            { entry -> viewModel(ImsEntityCardViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ImsEntityCardViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ImsEntityCardScreen(model as ImsEntityCardViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.userProfileShareScannerRoute.route,
            { entry -> viewModel(UserShareQrScannerViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); userShareQrScanner(model as UserShareQrScannerViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.imsLocationsRoute.route,
            { entry -> viewModel(ImsLocationsViewModel::class, entry, extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ImsLocationsScreen(model as ImsLocationsViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.imsLocationByIdRoute.route,
            { entry -> viewModel(ImsLocationCardViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ImsLocationCardViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ImsLocationCardScreen(model as ImsLocationCardViewModel) })
        BaseActivity.registerDestination(this, builder, NavigationRoute.imsScanResultsRoute.route + "?scanResult={scanResult}",
            { entry -> viewModel(ImsScanResultsViewModel::class, entry, factory = EntryViewModelFactory(entry, services, ImsScanResultsViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ImsScanResultsScreen(model as ImsScanResultsViewModel) })
        // The code scanner (P13): the camera's codes and a code entered by hand go to their handlers.
        BaseActivity.registerDestination(this, builder, NavigationRoute.qrRoute.route + "?label={label}",
            { entry -> viewModel(QrViewModel::class, entry, factory = EntryViewModelFactory(entry, services, QrViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); QrScreen(model as QrViewModel) })
        // The chat (P10): a chat's messages, the input that sends through the hub, attachments and a failed message's retry.
        BaseActivity.registerDestination(this, builder, NavigationRoute.chatByIdRoute.route,
            { entry -> viewModel(ChatViewModel::class, entry, key = entry.arguments?.getString("ID"), factory = EntryViewModelFactory(entry, services, ChatViewModel::class), extras = entry.defaultViewModelCreationExtras) },
            { _, model -> appear(model); ChatScreen(model as ChatViewModel) })
    }

    companion object {
        private const val ROUTES = 29

        /** The query arguments of the user and department pickers: where they search, their title and hint. */
        private const val PICKER_ARGUMENTS = "?fetchUrl={fetchUrl}&title={title}&subtitle={subtitle}&searchPlaceholder={searchPlaceholder}"

        @JvmField
        var stability: Int = 0

        @JvmField
        var stable: Int = 0

        /** The app's services, created once for the process. */
        val services = ServiceLocator()

        /** Applies a navigation to the NavHost's controller once it is ready. */
        @JvmStatic
        fun applyNavigation(locator: ServiceLocator, action: (NavHostController) -> Unit) {
            BackgroundLauncher.launchOn(Dispatchers.Main) {
                RouteService.readyGate.await()
                action(RouteService.controller)
            }
        }
    }
}
