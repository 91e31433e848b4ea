/*
 * Chooses and shows one screen for a navigation destination, based on an integer kind fixed when
 * the object is built. The graph calls the four-argument invoke with a back stack entry, a view
 * model, a composer and a changed value. That call hands control to the composable invoke, which
 * casts the view model to the type for its kind and calls the matching screen. The only state is
 * the immutable kind, so the graph must pass a view model whose type matches that kind.
 */
package app.tasks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import unnamed.callComposable
import app.actions2.StatusPageProductScreen
import app.actions2.StatusPageScreen
import app.chat2.ChatScreen
import app.qr.QrScreen
import pages.userSettings.UserSettingsScreen
import pages.aboutApp.AboutAppScreen
import pages.authenticator.AuthenticatorScreen
import pages.callerid.CallerIdScreen
import pages.department.DepartmentScreen
import pages.developer.DeveloperScreen
import pages.easterEgg.EasterEggScreen
import pages.forms.DepartmentsSearchableScreen
import pages.forms.FormScreen
import pages.ims.ImsLocationsScreen
import pages.ims.ImsScanResultsScreen
import pages.ims.ImsEntityCardScreen
import pages.ims.ImsLocationCardScreen
import pages.ims.ImsScreen
import pages.ppinfo.PPInfoProductScreen
import pages.searchUser.UserAbsenceCalendarScreen
import pages.searchUser.UserBirthdaysScreen
import pages.searchUser.UserFavoritesScreen
import pages.searchUser.UserTeamAbsenceScreen
import pages.searchUser.UserTeamScreen
import pages.obneVex.ObneVexEntityScreen
import pages.obneVex.ObneVexScreen
import pages.userCard.userCardScreen
import pages.userCard.userCardSubordinatesScreen
import pages.usersSearch.UsersSearchScreen
import pdf.screen.PdfScreen
import viewmodels.aboutApp.AboutAppViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.callerid.CallerIdViewModel
import viewmodels.department.DepartmentViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.easterEgg.EasterEggViewModel
import viewmodels.employees.UserAbsenceCalendarViewModel
import viewmodels.employees.UserBirthdaysViewModel
import viewmodels.employees.UserFavoritesViewModel
import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.employees.UserTeamViewModel
import viewmodels.forms.DepartmentsSearchableViewModel
import viewmodels.forms.FormViewModel
import viewmodels.forms.UsersSearchableViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.ims.ImsScanResultsViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.pdf.PdfViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.qr.QrViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.statusPage.StatusPageViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import viewmodels.obneVex.ObneVexViewModel
import viewmodels.userCard.UserCardSubordinatesViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.userSettings.UserSettingsViewModel

/**
 * Content of a `vmComposable` destination: [kind] selects which view model type is expected
 * and which screen is shown for it.
 */
internal class ScreenComposableLambda(val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // The graph's call (entry, view model, composer, changed) runs the composable invoke below with that composer.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // p3 must be a Composer and p1 a NavBackStackEntry, or the casts throw ClassCastException;
        // p2!! throws NullPointerException on a null view model. p4 is not read, and 0 is passed
        // to callComposable in its place.
        callComposable(p3 as Composer, 0) { this(p1 as NavBackStackEntry, p2!!) }
        // Function4 returns Any?, so the result is Unit even though the screen draws its content
        // as a side effect.
        return Unit
    }

    @Composable
    operator fun invoke(entry: NavBackStackEntry, vm: Any) {
        // kind never changes, so one instance shows the same screen on every recomposition. Each
        // branch casts before calling its screen, so a mismatch fails before any content is drawn.
        // For example, kind 5 with a ChatViewModel throws ClassCastException at the PdfViewModel
        // cast.
        when (kind) {
            // Kinds 0 and 1 are the two status page screens, each with its own view model type.
            0 -> StatusPageScreen(vm as StatusPageViewModel)
            1 -> StatusPageProductScreen(vm as StatusPageProductViewModel)
            2 -> DeveloperScreen(vm as DeveloperViewModel)
            3 -> EasterEggScreen(vm as EasterEggViewModel)
            4 -> PPInfoProductScreen(vm as PPInfoProductViewModel)
            5 -> PdfScreen(vm as PdfViewModel)
            6 -> FormScreen(vm as FormViewModel)
            7 -> CallerIdScreen(vm as CallerIdViewModel)
            8 -> ChatScreen(vm as ChatViewModel)
            9 -> UserSettingsScreen(vm as UserSettingsViewModel)
            10 -> QrScreen(vm as QrViewModel)
            11 -> AuthenticatorScreen(vm as AuthenticatorViewModel)
            12 -> UserTeamScreen(vm as UserTeamViewModel)
            13 -> UserTeamAbsenceScreen(vm as UserTeamAbsenceViewModel)
            14 -> UserAbsenceCalendarScreen(vm as UserAbsenceCalendarViewModel)
            // Kind 15 calls userCardScreen, whose name starts in lower case. It still takes the
            // view model as its only argument, like the other branches.
            15 -> userCardScreen(vm as UserCardViewModel)
            16 -> UserFavoritesScreen(vm as UserFavoritesViewModel)
            17 -> UserBirthdaysScreen(vm as UserBirthdaysViewModel)
            18 -> DepartmentScreen(vm as DepartmentViewModel)
            19 -> ImsLocationsScreen(vm as ImsLocationsViewModel)
            20 -> ImsEntityCardScreen(vm as ImsEntityCardViewModel)
            21 -> AboutAppScreen(vm as AboutAppViewModel)
            22 -> ImsLocationCardScreen(vm as ImsLocationCardViewModel)
            23 -> ImsScreen(vm as ImsViewModel)
            24 -> ImsScanResultsScreen(vm as ImsScanResultsViewModel)
            // Kind 25 takes UsersSearchableViewModel, which is imported from viewmodels.forms
            // rather than from a users search package, so a change to that forms type also affects
            // this screen.
            25 -> UsersSearchScreen(vm as UsersSearchableViewModel)
            26 -> userCardSubordinatesScreen(vm as UserCardSubordinatesViewModel)
            // Kind 27 is the last kind before the two ObneVex kinds described below.
            27 -> DepartmentsSearchableScreen(vm as DepartmentsSearchableViewModel)
            // Any kind above 28, and any negative kind, falls through to the final branch and is
            // cast to ObneVexEntityViewModel. A new kind therefore needs its own branch above
            // that one. Without it, the new kind is routed to ObneVexEntityScreen and fails the
            // cast.
            28 -> ObneVexScreen(vm as ObneVexViewModel)
            else -> ObneVexEntityScreen(vm as ObneVexEntityViewModel)
        }
    }
}
