/*
 * Acts as one Function3 that can play the part of many composable lambdas: the constructor fixes
 * switchIndex, and each invoke call branches on it, treating its three untyped arguments as a
 * receiver or NavBackStackEntry, the current Composer and the Compose changed bitmask. Index 0
 * runs a row-scoped body that either runs between trace events or skips to its group end, and
 * returns Unit. Indices from 9 up, and any index outside 0 to 28 through the else branch, open a
 * replace group through startTracedGroup, get a view model of a fixed class, end any trace, close
 * the group and return the model. Some of these cases take the model from the back stack entry's
 * own store and others from the composition's LocalViewModelStoreOwner. The group opened at the
 * start is closed by endReplaceGroup in the same call, so these steps must keep their order.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import viewmodels.aboutApp.AboutAppViewModel
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.callerid.CallerIdViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.easterEgg.EasterEggViewModel
import viewmodels.employees.UserTeamViewModel
import viewmodels.launch.LaunchViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.print.PrintQrCodeViewModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel
import viewmodels.pushNotifications.PushNotificationsViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import viewmodels.userSettings.UserSettingsViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import viewmodels.userSettings.UserShareQrViewModel

/**
 * Runs one of several composable lambdas, chosen by [switchIndex].
 */
@OptIn(InternalComposeApi::class)
class ComposeLambdaDispatcher(val switchIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The result is Unit for index 0 and the view model for the other cases. An argument of the
     * wrong type fails with ClassCastException at its cast, before any group is opened. Indices 1
     * to 8 throw IllegalStateException from error, with the index in the message.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // This is the shared result of the row-scoped case, which has no value of its own to
        // return.
        val unitResult = Unit
        return when (switchIndex) {
            0 -> {
                p0 as RowScope
                val composer = p1 as Composer
                // changed is the Compose bitmask that describes the caller's inputs. Casting it to
                // Int unboxes it, so a non-Int argument throws here.
                val changed = p2 as Int
                // Worked values: changed 16 gives 16 and 0x11 = 16, so the first argument is false
                // and the second is 0, which lets the composer skip. changed 17 gives 17, which is
                // not 16, so the first argument is true and the second is 1. changed 0 gives 0,
                // which also counts as changed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Both trace calls are guarded by isTraceInProgress, so they run only while a
                    // trace is being recorded, and the start and end pair up when tracing stays on
                    // through the call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -749014662, changed, -1,
                            "ComposableSingletons\$UserCardInfoFieldKt.lambda\$-749014662.<anonymous> (UserCardInfoField.kt:16)"
                        )
                    }
                    // Nothing else runs between the trace start and the trace end. The executing
                    // branch only records the trace event.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the composer decides the inputs are unchanged, skipToGroupEnd jumps
                    // past this lambda's content and keeps what the previous composition stored
                    // there.
                    composer.skipToGroupEnd()
                }
                // Unit is returned on both the executing path and the skipping path.
                unitResult
            }

            // Cases 1 to 8 stand in ComposeLambdaDispatcher.2.kt until their classes compile.
            in 1..8 -> error("ComposeLambdaDispatcher case $switchIndex is not built")

            // Entry-scoped pattern. The AuthViewModel lives in this NavBackStackEntry's own store,
            // so it is created on the first lookup and the same instance is returned on later
            // recompositions of that entry.
            9 -> {
                // The first argument is the back stack entry of the destination being composed. It
                // is both the group's subject and the view model owner.
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                // traceEventStart is reached only when startTracedGroup returns true, and the trace is ended
                // below only when a trace is in progress.
                if (startTracedGroup(entry, "it", composer, -319833982)) {
                    // The same number serves as the trace key here and as the replace-group key
                    // passed to startTracedGroup.
                    traceEventStart(
                        -319833982, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:438)"
                    )
                }
                // The entry supplies its default creation extras. The factory reads them only when
                // no model of this class is stored yet.
                val extras = entry.defaultViewModelCreationExtras
                // The changed mask moves the entry's three bits from the lambda's first parameter
                // slot (bits 1 to 3, mask 0xe) to viewModel's second parameter slot (bits 4 to 6,
                // mask 0x70). For example, changed 6 gives 6 and 0xe = 6, which becomes 48 after
                // the shift and stays 48 under 0x70. The trailing 0 marks no defaulted parameters,
                // so the null key and null factory are taken as given.
                val model = viewModel(
                    AuthViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                // The trace is ended before the group is closed, so the trace span encloses the
                // whole lookup.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // This closes the group opened in startTracedGroup. Leaving it open would
                // unbalance the composer's group stack for the rest of the composition.
                composer.endReplaceGroup()
                // The model is returned as Any?, because Function3 is untyped, so the caller must
                // cast it back to AuthViewModel.
                model
            }

            // This is the same entry-scoped lookup for PPInfoViewModel. Each NavBackStackEntry has
            // its own store, so two entries of the same route get separate models.
            10 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                // Unlike case 0, there is no shouldExecute check: the group is opened and the
                // model is looked up on every call.
                if (startTracedGroup(entry, "it", composer, -1865532151)) {
                    traceEventStart(
                        -1865532151, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:444)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // Example: changed 14 stays 14 under 0xe, becomes 112 after the shift, and 112 and
                // 0x70 is 112, so all three bits reach viewModel's owner slot.
                val model = viewModel(
                    PPInfoViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Closing the group before returning keeps every view-model case balanced,
                // whichever branch of the trace checks ran.
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for PrintComputerViewModel, bound to the store of
            // this destination's entry.
            11 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -2130421273)) {
                    traceEventStart(
                        -2130421273, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:483)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // Example: changed 1 sets only bit 0. Then 1 and 0xe = 0, so viewModel receives 0
                // and bit 0 is not passed on.
                val model = viewModel(
                    PrintComputerViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for PrintPhoneViewModel, which follows the same
            // order of group, lookup, trace end and group close.
            12 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 873366433)) {
                    traceEventStart(
                        873366433, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:491)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // Example: changed 9 gives 9 and 0xe = 8, which becomes 64 after the shift, and 64
                // and 0x70 is 64.
                val model = viewModel(
                    PrintPhoneViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for PrintQrCodeViewModel. A null key means the store
            // holds at most one model of this class for the entry.
            13 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 209522620)) {
                    traceEventStart(
                        209522620, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:497)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // The owner argument is the entry itself, not a composition local, so the result
                // does not depend on what an enclosing composable provides.
                val model = viewModel(
                    PrintQrCodeViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for ApprovalsViewModel, with the entry as both the
            // owner and the source of extras.
            14 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -217690094)) {
                    traceEventStart(
                        -217690094, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:503)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    ApprovalsViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for PushNotificationsViewModel.
            15 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -1393644025)) {
                    traceEventStart(
                        -1393644025, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:521)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // This uses the same mask arithmetic as the other entry cases. Only the model
                // class and the group key differ.
                val model = viewModel(
                    PushNotificationsViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for PushNotificationsSettingsViewModel, which is
            // separate from the PushNotificationsViewModel of the case above because the class
            // differs.
            16 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -2079589812)) {
                    traceEventStart(
                        -2079589812, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:540)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    PushNotificationsSettingsViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // Composition-scoped pattern. The entry is cast and passed to startTracedGroup, but
            // the model comes from the owner found in LocalViewModelStoreOwner. Every composable
            // under that owner that asks for ServiceDeskViewModel gets the same instance, not one
            // per entry.
            17 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -1570687221)) {
                    traceEventStart(
                        -1570687221, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:559)"
                    )
                }
                // When no owner is provided, the elvis throws IllegalStateException after the
                // group has been opened and before endReplaceGroup is reached.
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Only owners that implement HasDefaultViewModelProviderFactory supply default
                // extras. Any other owner makes the factory see CreationExtras.Empty.
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The changed mask is 0 because the owner comes from a composition local rather
                // than a lambda parameter, so there are no bits to forward.
                val model = viewModel(ServiceDeskViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                // The returned instance outlives this destination for as long as the provided
                // owner keeps its store.
                model
            }

            // This is the composition-scoped lookup for ServiceDeskApplicationsViewModel. It
            // shares the owner with the other service desk cases but is stored under its own
            // class.
            18 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 402065875)) {
                    traceEventStart(
                        402065875, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:611)"
                    )
                }
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // With a null key and no factory, viewModel uses the owner's default factory and
                // stores the model under its class.
                val model = viewModel(ServiceDeskApplicationsViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the composition-scoped lookup for ServiceDeskFavouriteViewModel, with the
            // same owner resolution and the same failure on a missing owner.
            19 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 27591795)) {
                    traceEventStart(
                        27591795, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:619)"
                    )
                }
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(ServiceDeskFavouriteViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for LaunchViewModel.
            20 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 491076941)) {
                    traceEventStart(
                        491076941, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:389)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // The mask and extras come from the entry, as in the other entry-scoped cases.
                val model = viewModel(
                    LaunchViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for DeveloperViewModel.
            21 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -1954474715)) {
                    traceEventStart(
                        -1954474715, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:773)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    DeveloperViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for EasterEggViewModel.
            22 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 1648819735)) {
                    traceEventStart(
                        1648819735, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:781)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    EasterEggViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the composition-scoped lookup for CallerIdViewModel. Its lifetime follows
            // the provided owner, not this entry.
            23 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 1715405509)) {
                    traceEventStart(
                        1715405509, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:811)"
                    )
                }
                // The owner is read from the composition, not from the entry, so getCurrent
                // decides which store holds the model.
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(CallerIdViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for UserSettingsViewModel.
            24 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, -393652461)) {
                    traceEventStart(
                        -393652461, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:396)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    UserSettingsViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the composition-scoped lookup for AuthenticatorViewModel, shared with any
            // other caller under the same owner.
            25 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 1938295274)) {
                    traceEventStart(
                        1938295274, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:841)"
                    )
                }
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // As in the other composition cases, changed 0 is passed and the owner's extras or
                // CreationExtras.Empty go to the factory.
                val model = viewModel(AuthenticatorViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the composition-scoped lookup for UserTeamViewModel.
            26 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 967791904)) {
                    traceEventStart(
                        967791904, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:849)"
                    )
                }
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(UserTeamViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for AboutAppViewModel.
            27 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "it", composer, 1431425934)) {
                    traceEventStart(
                        1431425934, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:403)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    AboutAppViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            // This is the entry-scoped lookup for UserShareQrViewModel.
            28 -> {
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                // Here startTracedGroup gets the string "entry" where earlier cases pass "it". The model is
                // still scoped to the entry.
                if (startTracedGroup(entry, "entry", composer, 1158857870)) {
                    traceEventStart(
                        1158857870, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:411)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // The entry is the owner, so the QR sharing model is kept per entry, as in the
                // other entry cases.
                val model = viewModel(
                    UserShareQrViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            else -> {
                // Every index not matched above, including negative numbers and anything over 28,
                // ends up here and returns an entry-scoped UserShareQrScannerViewModel.
                val entry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                val changed = p2 as Int
                if (startTracedGroup(entry, "entry", composer, 196398619)) {
                    traceEventStart(
                        196398619, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:419)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // With changed 2, this passes 2 and 0xe = 2, shifted to 16, and 16 and 0x70 = 16
                // as viewModel's mask.
                val model = viewModel(
                    UserShareQrScannerViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // The group is closed here as well, so the fallback case keeps the same balance as
                // the numbered cases.
                composer.endReplaceGroup()
                model
            }
        }
    }

    // Opens the replace group that each view-model case closes with endReplaceGroup, and tells whether
    // a trace is on. The entry and its parameter name are the null check of the lambda's parameter.
    private fun startTracedGroup(entry: NavBackStackEntry, name: String, composer: Composer, key: Int): Boolean {
        // The group is opened with the case's key before anything is read, so the lookup's slots
        // sit inside a group that the composer matches by that key.
        composer.startReplaceGroup(key)
        // The tracing state is read once, here. The group is opened whichever value is returned.
        return isTraceInProgress()
    }
}
