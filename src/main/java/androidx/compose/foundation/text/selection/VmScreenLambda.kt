@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.compose.foundation.text.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import pages.approvals.ApprovalDetailsScreen
import pages.auth.AuthScreen
import app.compose.lambdas.DutyScreen
import app.compose.lambdas.DutyScheduleScreen
import pages.home.HomeScreen
import launch.LaunchScreen.Screen as LaunchScreen
import pages.ppinfo.PPInfoScreen
import app.ui.composables.PushNotificationDetailsScreen
import app.ui.composables.PushNotificationsScreen
import app.ui.composables.settingsScreen as PushNotificationsSettingsScreen
import pages.searchUser.SearchUserScreen
import pages.servicedesk.ApprovalsExecutionScreen
import pages.servicedesk.ServiceDeskDescriptionScreen
import pages.servicedesk.FavouriteScreen
import pages.servicedesk.ServiceDeskApplicationScreen
import pages.servicedesk.ServiceDeskApplicationTaskScreen
import servicedesk.ServiceDeskApplicationsScreen
import pages.servicedesk.ServiceDeskBlueprintScreen
import pages.servicedesk.ServiceDeskScreen
import pages.forms.FormScreen
import pages.servicedesk.ServiceDeskSectionScreen
import pages.servicedesk.ServiceDeskServiceScreen
import app.scroll.ServicesScreen
import pages.veltaLix.VeltaLixApprovalProgressScreen
import pages.veltaLix.VeltaLixEntityDescriptionScreen
import pages.veltaLix.VeltaLixEntityScreen
import pages.veltaLix.VeltaLixScreen
import pages.veltaLix.VeltaLixWorkDetailsScreen
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.duty.DutyViewModel
import viewmodels.employees.SearchUserViewModel
import viewmodels.home.HomeViewModel
import viewmodels.launch.LaunchViewModel
import viewmodels.ppinfo.PPInfoViewModel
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
import viewmodels.forms.FormViewModel
import viewmodels.services.ServicesViewModel
import viewmodels.veltaLix.VeltaLixApprovalProgressViewModel
import viewmodels.veltaLix.VeltaLixDescriptionViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel

class VmScreenLambda(val caseIndex: Int) :
    Function4<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (caseIndex) {
        1 -> screen(p2 as HomeViewModel, p3 as Composer, p4 as Int, 206072785,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$206072785.<anonymous> (MainActivity.kt:367)",
            ::HomeScreen)
        2 -> screen(p2 as ApprovalDetailsViewModel, p3 as Composer, p4 as Int, 498622423,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$498622423.<anonymous> (MainActivity.kt:516)",
            ::ApprovalDetailsScreen)
        3 -> screen(p2 as SearchUserViewModel, p3 as Composer, p4 as Int, -178686532,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-178686532.<anonymous> (MainActivity.kt:378)",
            ::SearchUserScreen)
        4 -> screen(p2 as PushNotificationsViewModel, p3 as Composer, p4 as Int, -1238002146,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1238002146.<anonymous> (MainActivity.kt:524)",
            ::PushNotificationsScreen)
        5 -> screen(p2 as PushNotificationDetailsViewModel, p3 as Composer, p4 as Int, 950608,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$950608.<anonymous> (MainActivity.kt:535)",
            ::PushNotificationDetailsScreen)
        6 -> screen(p2 as PushNotificationsSettingsViewModel, p3 as Composer, p4 as Int, 188560061,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$188560061.<anonymous> (MainActivity.kt:543)",
            ::PushNotificationsSettingsScreen)
        7 -> screen(p2 as ServiceDeskBlueprintViewModel, p3 as Composer, p4 as Int, -353288788,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-353288788.<anonymous> (MainActivity.kt:554)",
            ::ServiceDeskBlueprintScreen)
        8 -> screen(p2 as ServiceDeskViewModel, p3 as Composer, p4 as Int, 2009111650,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$2009111650.<anonymous> (MainActivity.kt:562)",
            ::ServiceDeskScreen)
        9 -> screen(p2 as ServiceDeskSectionViewModel, p3 as Composer, p4 as Int, 27591004,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$27591004.<anonymous> (MainActivity.kt:573)",
            ::ServiceDeskSectionScreen)
        // A category's templates: the service view model serves the category route (its isTemplateRoute).
        10 -> screen(p2 as ServiceDeskServiceViewModel, p3 as Composer, p4 as Int, 1314073309,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1314073309.<anonymous> (MainActivity.kt:584)",
            ::ServiceDeskServiceScreen)
        11 -> screen(p2 as ServiceDeskServiceViewModel, p3 as Composer, p4 as Int, -876683634,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-876683634.<anonymous> (MainActivity.kt:595)",
            ::ServiceDeskServiceScreen)
        12 -> screen(p2 as AuthViewModel, p3 as Composer, p4 as Int, 936824071,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$936824071.<anonymous> (MainActivity.kt:440)",
            ::AuthScreen)
        // The service's form: the form view model of the route's own path (ViewModelComposable's index 10).
        13 -> screen(p2 as FormViewModel, p3 as Composer, p4 as Int, 409798671,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$409798671.<anonymous> (MainActivity.kt:606)",
            ::FormScreen)
        14 -> screen(p2 as ServiceDeskApplicationsViewModel, p3 as Composer, p4 as Int, -1181637628,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1181637628.<anonymous> (MainActivity.kt:614)",
            ::ServiceDeskApplicationsScreen)
        15 -> screen(p2 as ServicesViewModel, p3 as Composer, p4 as Int, 961693512,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$961693512.<anonymous> (MainActivity.kt:384)",
            ::ServicesScreen)
        16 -> screen(p2 as ServiceDeskFavouriteViewModel, p3 as Composer, p4 as Int, -2080788110,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-2080788110.<anonymous> (MainActivity.kt:622)",
            ::FavouriteScreen)
        17 -> screen(p2 as ServiceDeskApplicationViewModel, p3 as Composer, p4 as Int, 1688117228,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1688117228.<anonymous> (MainActivity.kt:633)",
            ::ServiceDeskApplicationScreen)
        18 -> screen(p2 as ServiceDeskApplicationApprovalsExecutionViewModel, p3 as Composer, p4 as Int, 1473485349,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1473485349.<anonymous> (MainActivity.kt:647)",
            ::ApprovalsExecutionScreen)
        19 -> screen(p2 as ServiceDeskApplicationTaskViewModel, p3 as Composer, p4 as Int, 1570002921,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1570002921.<anonymous> (MainActivity.kt:658)",
            ::ServiceDeskApplicationTaskScreen)
        20 -> screen(p2 as ServiceDeskDescriptionViewModel, p3 as Composer, p4 as Int, -1789760189,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1789760189.<anonymous> (MainActivity.kt:669)",
            ::ServiceDeskDescriptionScreen)
        21 -> screen(p2 as VeltaLixViewModel, p3 as Composer, p4 as Int, 1693143330,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1693143330.<anonymous> (MainActivity.kt:680)",
            ::VeltaLixScreen)
        22 -> screen(p2 as VeltaLixEntityViewModel, p3 as Composer, p4 as Int, -1071359808,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1071359808.<anonymous> (MainActivity.kt:691)",
            ::VeltaLixEntityScreen)
        23 -> screen(p2 as PPInfoViewModel, p3 as Composer, p4 as Int, -1113353470,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1113353470.<anonymous> (MainActivity.kt:446)",
            ::PPInfoScreen)
        24 -> screen(p2 as VeltaLixDescriptionViewModel, p3 as Composer, p4 as Int, 1797538086,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$1797538086.<anonymous> (MainActivity.kt:702)",
            ::VeltaLixEntityDescriptionScreen)
        25 -> screen(p2 as VeltaLixApprovalProgressViewModel, p3 as Composer, p4 as Int, 970189813,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$970189813.<anonymous> (MainActivity.kt:713)",
            ::VeltaLixApprovalProgressScreen)
        26 -> screen(p2 as VeltaLixWorkDetailsViewModel, p3 as Composer, p4 as Int, -1480365485,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1480365485.<anonymous> (MainActivity.kt:724)",
            ::VeltaLixWorkDetailsScreen)
        27 -> launchScreen(p2 as LaunchViewModel, p3 as Composer, p4 as Int)
        28 -> dutyScreen(p2 as DutyViewModel, p3 as Composer, p4 as Int)
        29 -> screen(p2 as DutyScheduleViewModel, p3 as Composer, p4 as Int, 937034144,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$937034144.<anonymous> (MainActivity.kt:746)",
            ::DutyScheduleScreen)
        // Case 0 (a merged library lambda) stands in VmScreenLambda.2.kt.
        else -> Unit
    }

    private fun launchScreen(model: LaunchViewModel, composer: Composer, changed: Int): Any =
        screen(model, composer, changed, 315181662,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$315181662.<anonymous> (MainActivity.kt:392)",
            ::LaunchScreen)

    private fun dutyScreen(model: DutyViewModel, composer: Composer, changed: Int): Any =
        screen(model, composer, changed, -1200661898,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$-1200661898.<anonymous> (MainActivity.kt:735)",
            ::DutyScreen)

    // Runs a screen with the view model, skipping it when nothing changed and tracing it when tracing is on.
    private fun <T : Any> screen(
        model: T,
        composer: Composer,
        changed: Int,
        key: Int,
        sourceInformation: String,
        content: @Composable (T) -> Unit,
    ): Any {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(model)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(key, dirty, -1, sourceInformation)
            }
            @Suppress("UNCHECKED_CAST")
            (content as (T, Composer, Int) -> Unit)(model, composer, (dirty shr 3) and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
