package app.tasks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.usersettings.ui.UserAccountShareScreen
import pages.approvals.ApprovalsScreen
import pages.auth.SecureCodeScreen
import pages.auth.SecureCodeSetupScreen
import pages.content.ContentNewsDetailsScreen
import pages.coworking.CoworkingReservationScreen
import pages.coworking.schema.CoworkingReservationSchemaViewScreen
import pages.obneVex.ObneVexDescriptionScreen
import pages.obneVex.ObneVexWorkDetailsScreen
import pages.observability.ObservabilityProductScreen
import pages.observability.ObservabilityScreen
import pages.print.PrintComputerScreen
import pages.print.PrintPhoneScreen
import pages.print.qr.printQrCodeScreen
import pages.track.TrackEntityCommentsScreen
import pages.track.TrackEntityDescriptionScreen
import pages.track.TrackEntityScreen
import pages.track.TrackScreen
import pages.userSettings.userShareQrScanner
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.auth.SecureCodeViewModel
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.coworking.CoworkingReservationSchemaViewModel
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import viewmodels.obneVex.ObneVexWorkDetailsViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.print.PrintQrCodeViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityDescriptionViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.track.TrackViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import viewmodels.userSettings.UserShareQrViewModel

/**
 * Content of a destination, like [ScreenComposableLambda]: [kind] (0 to 18) selects which view model
 * type is expected and which screen is shown for it.
 */
internal class ContentComposableLambda(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // The graph's call (entry, view model, composer, changed) runs the composable invoke below with that composer.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val content: @Composable () -> Unit = { this(p1 as NavBackStackEntry, p2!!) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p3 as Composer, 0)
        return Unit
    }

    @Composable
    operator fun invoke(entry: NavBackStackEntry, vm: Any) {
        when (kind) {
            0 -> ObneVexDescriptionScreen(vm as ObneVexDescriptionViewModel)
            1 -> ObneVexWorkDetailsScreen(vm as ObneVexWorkDetailsViewModel)
            2 -> TrackScreen(vm as TrackViewModel)
            3 -> UserAccountShareScreen.render(vm as UserShareQrViewModel)
            4 -> TrackEntityScreen(vm as TrackEntityViewModel)
            5 -> TrackEntityDescriptionScreen(vm as TrackEntityDescriptionViewModel)
            6 -> TrackEntityCommentsScreen(vm as TrackEntityCommentsViewModel)
            7 -> PrintComputerScreen(vm as PrintComputerViewModel)
            8 -> CoworkingReservationScreen(vm as CoworkingReservationViewModel)
            9 -> CoworkingReservationSchemaViewScreen(vm as CoworkingReservationSchemaViewModel)
            10 -> ObservabilityProductScreen(vm as ObservabilityProductViewModel)
            11 -> ObservabilityScreen(vm as ObservabilityViewModel)
            12 -> ContentNewsDetailsScreen(vm as ContentNewsDetailsViewModel)
            13 -> userShareQrScanner(vm as UserShareQrScannerViewModel)
            14 -> SecureCodeScreen(vm as SecureCodeViewModel)
            15 -> SecureCodeSetupScreen(vm as SecureCodeSetupViewModel)
            16 -> PrintPhoneScreen(vm as PrintPhoneViewModel)
            17 -> printQrCodeScreen(vm as PrintQrCodeViewModel)
            else -> ApprovalsScreen(vm as ApprovalsViewModel)
        }
    }
}
