/*
 * Builds the app's navigation graph. The only branch of invoke casts the captured first value to
 * MainActivity, the captured second value to NavGraphBuilder and the call argument to
 * ServiceLocator. It then passes those values through one BaseActivity.registerDestination call
 * per route. Each call pairs a NavigationRoute route string with a per-route object and a screen
 * lambda from ComposeLambdas. The per-route object is one of five kinds: built from the activity,
 * built from the locator, or built from an integer alone. All registrations run once per
 * invocation in source order, and the call returns Unit.
 */
package app.tasks

import activities.MainActivity
import analysis.NavigationRoute
import androidx.navigation.NavGraphBuilder
import app.tasks2.BaseActivity
import app.tasks2.ComposableLambdaRouter
import app.tasks2.ComposeLambdas
import app.tasks2.NavViewModelFactory
import app.tasks2.ViewModelComposable
import app.tasks2.ViewModelDestinationBuilder
import unnamed.ComposeLambdaDispatcher
import unnamed.ServiceLocator

/**
 * Single-argument callback that runs one of several captured actions, chosen by [caseId],
 * with the two captured values [first] and [second].
 */
class ActivityAction(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Only the locator arrives at call time; the activity and graph builder are fixed when the
     * instance is constructed, so one instance always registers into the same graph builder for
     * the same activity.
     */
    public override operator fun invoke(p1: Any?): Any? =
        when (this.caseId) {
            else -> {
                // This is an unchecked cast, so a null or non-MainActivity first value throws
                // here, before any destination has been registered.
                val activity = this.first as MainActivity
                // A second value that is null or not a NavGraphBuilder throws here too, and
                // navScope is left untouched because no registration has run yet.
                val navScope = this.second as NavGraphBuilder
                // The argument is cast last, so a wrong argument still fails before the first
                // registration. The locator is read only by the ViewModelComposable and
                // ViewModelDestinationBuilder entries, never by the integer-only ones.
                val locator = p1 as ServiceLocator

                // Every call hands registerDestination the same activity and navScope, the route
                // string read from the entry's route property, a per-destination object and the
                // screen lambda. Home and services are the only routes whose object is a
                // NavViewModelFactory built from the activity, with indices 0 and 1.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.homeRoute.route,
                    NavViewModelFactory(activity, 0), ComposeLambdas.homeScreen)
                // This is the first locator-based entry, with index 4. ViewModelComposable indices
                // do not follow source order: 0 to 3 appear further down, on the product, user,
                // subordinates and approval-by-id routes.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.searchUserRoute.route,
                    ViewModelComposable(locator, 4), ComposeLambdas.searchUserScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.servicesRoute.route,
                    NavViewModelFactory(activity, 1), ComposeLambdas.servicesScreen)
                // ComposeLambdaDispatcher receives only an integer, with no activity or locator.
                // Across this block its values cover 9 through 29, each used exactly once; here
                // launch takes 20.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.launchRoute.route,
                    ComposeLambdaDispatcher(20), ComposeLambdas.launchScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userSettingsRoute.route,
                    ComposeLambdaDispatcher(24), ComposeLambdas.userSettingsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.aboutAppRoute.route,
                    ComposeLambdaDispatcher(27), ComposeLambdas.aboutAppScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userProfileShareRoute.route,
                    ComposeLambdaDispatcher(28), ComposeLambdas.userProfileShareScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userProfileShareScannerRoute.route,
                    ComposeLambdaDispatcher(29), ComposeLambdas.userProfileShareScannerScreen)
                // The two secure-code routes are the only users of ComposableLambdaRouter: 0 for
                // the code screen and 1 for its setup screen.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.secureCodeRoute.route,
                    ComposableLambdaRouter(0), ComposeLambdas.secureCodeScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.secureCodeSetupRoute.route,
                    ComposableLambdaRouter(1), ComposeLambdas.secureCodeSetupScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.authRoute.route,
                    ComposeLambdaDispatcher(9), ComposeLambdas.authScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.productsRoute.route,
                    ComposeLambdaDispatcher(10), ComposeLambdas.productsScreen)
                // Every route in this block whose name ends in ById gets a locator-backed object,
                // either ViewModelComposable or ViewModelDestinationBuilder, never an integer-only
                // one.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.productByIdRoute.route,
                    ViewModelComposable(locator, 0), ComposeLambdas.productByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userByIdRoute.route,
                    ViewModelComposable(locator, 1), ComposeLambdas.userByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userSubordinatesRoute.route,
                    ViewModelComposable(locator, 2), ComposeLambdas.userSubordinatesScreen)
                // The print computer, phone and QR-code routes take consecutive dispatcher values
                // 11, 12 and 13, right after products at 10.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.printComputerRoute.route,
                    ComposeLambdaDispatcher(11), ComposeLambdas.printComputerScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.printPhoneRoute.route,
                    ComposeLambdaDispatcher(12), ComposeLambdas.printPhoneScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.printQrCodeRoute.route,
                    ComposeLambdaDispatcher(13), ComposeLambdas.printQrCodeScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.approvalsRoute.route,
                    ComposeLambdaDispatcher(14), ComposeLambdas.approvalsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.approvalByIdRoute.route,
                    ViewModelComposable(locator, 3), ComposeLambdas.approvalByIdScreen)
                // Notifications alternates between kinds: the list and its settings use dispatcher
                // values 15 and 16, while the by-id screen between them uses ViewModelComposable
                // 5.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.notificationsRoute.route,
                    ComposeLambdaDispatcher(15), ComposeLambdas.notificationsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.notificationByIdRoute.route,
                    ViewModelComposable(locator, 5), ComposeLambdas.notificationByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.notificationsSettingsRoute.route,
                    ComposeLambdaDispatcher(16), ComposeLambdas.notificationsSettingsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskBlueprintByIdRoute.route,
                    ViewModelComposable(locator, 6), ComposeLambdas.serviceDeskBlueprintByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskRoute.route,
                    ComposeLambdaDispatcher(17), ComposeLambdas.serviceDeskScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskCatalogSectionByIdRoute.route,
                    ViewModelComposable(locator, 7), ComposeLambdas.serviceDeskCatalogSectionByIdScreen)
                // The links to a catalogue section (LinkHandler) open /service-desk/section/{ID}: the same section
                // screen and view model as the catalogue's section route.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskSectionRoute.route,
                    ViewModelComposable(locator, 7), ComposeLambdas.serviceDeskCatalogSectionByIdScreen)
                // Index 7 is the only ViewModelComposable index used twice. Each of those two
                // registrations constructs its own instance, so changing the object for one route
                // leaves the other as it is. Numbering then continues at 8 here.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskCategoryByIdRoute.route,
                    ViewModelComposable(locator, 8), ComposeLambdas.serviceDeskCategoryByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskServiceByIdRoute.route,
                    ViewModelComposable(locator, 9), ComposeLambdas.serviceDeskServiceByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskServiceFormRoute.route,
                    ViewModelComposable(locator, 10), ComposeLambdas.serviceDeskServiceFormScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskApplicationRoute.route,
                    ComposeLambdaDispatcher(18), ComposeLambdas.serviceDeskApplicationScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskFavouriteRoute.route,
                    ComposeLambdaDispatcher(19), ComposeLambdas.serviceDeskFavouriteScreen)
                // The service-desk application detail routes take ViewModelComposable 11 through
                // 14 in order, while the application list two entries up uses dispatcher value 18.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskApplicationByIdRoute.route,
                    ViewModelComposable(locator, 11), ComposeLambdas.serviceDeskApplicationByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskApplicationApprovalsExecutionRoute.route,
                    ViewModelComposable(locator, 12), ComposeLambdas.serviceDeskApplicationApprovalsExecutionScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskApplicationTaskByIdRoute.route,
                    ViewModelComposable(locator, 13), ComposeLambdas.serviceDeskApplicationTaskByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.serviceDeskApplicationDescriptionRoute.route,
                    ViewModelComposable(locator, 14), ComposeLambdas.serviceDeskApplicationDescriptionScreen)
                // The five veltaLix routes take ViewModelComposable indices 15 to 19, one per line
                // in source order.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.veltaLixRoute.route,
                    ViewModelComposable(locator, 15), ComposeLambdas.veltaLixScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.veltaLixByIdRoute.route,
                    ViewModelComposable(locator, 16), ComposeLambdas.veltaLixByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.veltaLixDescriptionRoute.route,
                    ViewModelComposable(locator, 17), ComposeLambdas.veltaLixDescriptionScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.veltaLixApprovalProgressRoute.route,
                    ViewModelComposable(locator, 18), ComposeLambdas.veltaLixApprovalProgressScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.veltaLixWorksProgressRoute.route,
                    ViewModelComposable(locator, 19), ComposeLambdas.veltaLixWorksProgressScreen)
                // The duty and status-page pairs continue the sequence with 20 and 21, then 22 and
                // 23.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.dutyRoute.route,
                    ViewModelComposable(locator, 20), ComposeLambdas.dutyScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.dutyByIdRoute.route,
                    ViewModelComposable(locator, 21), ComposeLambdas.dutyByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.statusPageRoute.route,
                    ViewModelComposable(locator, 22), ComposeLambdas.statusPageScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.statusPageByIdRoute.route,
                    ViewModelComposable(locator, 23), ComposeLambdas.statusPageByIdScreen)
                // The developer and easter-egg routes sit between locator-backed entries but use
                // dispatcher values 21 and 22, so they do not depend on the locator.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.developerRoute.route,
                    ComposeLambdaDispatcher(21), ComposeLambdas.developerScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.easterEggRoute.route,
                    ComposeLambdaDispatcher(22), ComposeLambdas.easterEggScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.pdfByIdRoute.route,
                    ViewModelComposable(locator, 24), ComposeLambdas.pdfByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.formRoute.route,
                    ViewModelComposable(locator, 25), ComposeLambdas.formScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.callerIdRoute.route,
                    ComposeLambdaDispatcher(23), ComposeLambdas.callerIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.chatByIdRoute.route,
                    ViewModelComposable(locator, 26), ComposeLambdas.chatByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.qrRoute.route,
                    ViewModelComposable(locator, 27), ComposeLambdas.qrScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.authenticatorRoute.route,
                    ComposeLambdaDispatcher(25), ComposeLambdas.authenticatorScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userTeamRoute.route,
                    ComposeLambdaDispatcher(26), ComposeLambdas.userTeamScreen)
                // Team absence and the absence calendar take ViewModelComposable 28 and 29, the
                // highest indices of that type, while userTeamRoute just above uses dispatcher
                // value 26.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userTeamAbsenceRoute.route,
                    ViewModelComposable(locator, 28), ComposeLambdas.userTeamAbsenceScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.userAbsenceCalendarRoute.route,
                    ViewModelComposable(locator, 29), ComposeLambdas.userAbsenceCalendarScreen)
                // From here to the last registration, every entry uses ViewModelDestinationBuilder
                // with the locator, and its index rises by one per line from 0 to 22.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.favoritesRoute.route,
                    ViewModelDestinationBuilder(locator, 0), ComposeLambdas.favoritesScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.birthdaysRoute.route,
                    ViewModelDestinationBuilder(locator, 1), ComposeLambdas.birthdaysScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.departmentByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 2), ComposeLambdas.departmentByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.imsLocationsRoute.route,
                    ViewModelDestinationBuilder(locator, 3), ComposeLambdas.imsLocationsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.imsByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 4), ComposeLambdas.imsByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.imsLocationByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 5), ComposeLambdas.imsLocationByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.imsRoute.route,
                    ViewModelDestinationBuilder(locator, 6), ComposeLambdas.imsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.imsScanResultsRoute.route,
                    ViewModelDestinationBuilder(locator, 7), ComposeLambdas.imsScanResultsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.usersSearchRoute.route,
                    ViewModelDestinationBuilder(locator, 8), ComposeLambdas.usersSearchScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.departmentsSearchRoute.route,
                    ViewModelDestinationBuilder(locator, 9), ComposeLambdas.departmentsSearchScreen)
                // The tb group takes 10 to 13 and the track group 14 to 17, each listed as list
                // route, by-id route, then detail routes.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.tbRoute.route,
                    ViewModelDestinationBuilder(locator, 10), ComposeLambdas.tbScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.tbByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 11), ComposeLambdas.tbByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.tbDescriptionRoute.route,
                    ViewModelDestinationBuilder(locator, 12), ComposeLambdas.tbDescriptionScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.tbWorksProgressRoute.route,
                    ViewModelDestinationBuilder(locator, 13), ComposeLambdas.tbWorksProgressScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.trackRoute.route,
                    ViewModelDestinationBuilder(locator, 14), ComposeLambdas.trackScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.trackByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 15), ComposeLambdas.trackByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.trackDescriptionRoute.route,
                    ViewModelDestinationBuilder(locator, 16), ComposeLambdas.trackDescriptionScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.trackCommentsRoute.route,
                    ViewModelDestinationBuilder(locator, 17), ComposeLambdas.trackCommentsScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.coworkingByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 18), ComposeLambdas.coworkingByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.coworkingSchemaRoute.route,
                    ViewModelDestinationBuilder(locator, 19), ComposeLambdas.coworkingSchemaScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.obsByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 20), ComposeLambdas.obsByIdScreen)
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.obsRoute.route,
                    ViewModelDestinationBuilder(locator, 21), ComposeLambdas.obsScreen)
                // This is the last registration; newsByIdRoute holds 22, the highest
                // ViewModelDestinationBuilder index in the block.
                BaseActivity.registerDestination(activity, navScope, NavigationRoute.newsByIdRoute.route,
                    ViewModelDestinationBuilder(locator, 22), ComposeLambdas.newsByIdScreen)
                // Unit is the value of the else branch and therefore of invoke, so a caller using
                // the (Any?) -> Any? signature gets Unit back, not the graph builder or the
                // locator.
                Unit
            }
        }
}
