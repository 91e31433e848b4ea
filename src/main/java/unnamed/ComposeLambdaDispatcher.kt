package unnamed

import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.s0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.tooling.`ComposableSingletons$PreviewActivity_androidKt`
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import app.ui.shimmer.ShimmerBox

import common.UnitResult

import controls.screen.Dimens
import controls.screen.VerticalSpacer

import functions.ComposableFunction3

import modifiers.roundedClip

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
class ComposeLambdaDispatcher(val switchIndex: Int) : ComposableFunction3 {
    /**
     * Every argument arrives untyped and each case casts it, so passing the wrong types throws a
     * ClassCastException. Cases 0, 6, 7 and 8 emit UI and return unitResult, cases 1 to 5 pass
     * their arguments on and return that call's result, and cases 9 onward build a view model and
     * return it.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val unitResult = UnitResult.INSTANCE
        return when (switchIndex) {
            0 -> {
                p0 as RowScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs when (changed and 0x11) is not 16, or when the low bit of changed
                // asks for it. For example, changed = 16 gives 16 and 0x11 = 16, so the first
                // argument is false and the flag is 0, and the composer may skip. changed = 17
                // gives 17, which is not 16, so the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -749014662, changed, -1,
                            "ComposableSingletons\$UserCardInfoFieldKt.lambda\$-749014662.<anonymous> (UserCardInfoField.kt:16)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // A skipped body must still move the composer past this group's slots. Without
                    // this call the next sibling would read this group's slots as its own.
                    composer.skipToGroupEnd()
                }
                // The same unitResult is returned whether the body ran or was skipped.
                unitResult
            }

            // The casts follow the argument order of the target call, so swapping p0 and p1 throws
            // instead of reaching the call.
            1 -> `ComposableSingletons$ContextMenuUiKt`.a(p0 as ContextMenuColors, p1 as Composer, p2 as Int)
            2 -> Operation.TestOperation.a(
                p0 as Applier<*>,
                p1 as SlotWriter,
                p2 as RememberManager
            )

            // The full package is written out because the simple name Operation already refers to
            // the gapbuffer changelist class imported above. These are two different TestOperation
            // classes.
            3 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a(
                p0 as Applier<*>,
                p1 as SlotTableEditor,
                p2 as RememberManager
            )

            4 -> `ComposableSingletons$PreviewActivity_androidKt`.a(p0 as RowScope, p1 as Composer, p2 as Int)
            // The cast to List<*> checks only that p2 is a List; the element type is not checked
            // here.
            5 -> ComposeViewAdapter.j(
                p0 as CompositionInstance,
                p1 as ViewInfo,
                p2 as List<*>
            )

            // This case draws a placeholder column: a header row, two full-width bars and a row of
            // two chips. Case 7 builds the same tree with different group keys, so a change here
            // does not reach case 7.
            6 -> {
                p0 as ColumnScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1344063652, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyScheduleScreenKt.lambda\$-1344063652.<anonymous> (DutyScheduleScreen.kt:452)"
                        )
                    }
                    // Outer column
                    val modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding)
                    // The measure policy, key hash, locals and modifier are all gathered before
                    // the node is started, then written into it below.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // invalidApplier fails the composition, so a node is never started without an
                    // applier.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // This opens the outer column, which is closed only by the last endNode in
                    // this case. Everything emitted in between becomes its child, including the
                    // two inner rows.
                    composer.startReusableNode()
                    // A new node is built on the first composition. Later passes reuse the
                    // existing node, and Updater.set then writes a value only when it differs from
                    // the stored one.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                    // setKeyHash runs as an argument, so the key hash is applied before the
                    // modifier is set.
                    updater.set(modifier1, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater, hashCode, updater))
                    // This is the top gap of the outer column. There is a matching 20.dp gap after
                    // the chip row.
                    VerticalSpacer(20.dp, composer, 6)

                    // Header row
                    val modifier2 = Modifier.fillMaxWidth()
                    // With fillMaxWidth and SpaceBetween, the 140.dp and 60.dp boxes sit at the
                    // two ends of the row. The free width, at least 0, goes between them.
                    val policy1 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(modifier2)
                    val constructor1 = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val updater1 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater1, policy1, updater1, localMap1)
                    updater1.set(modifier3, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater1, hashCode1, updater1))
                    ShimmerBox(
                        Modifier.size(140.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    ShimmerBox(
                        Modifier.size(60.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // This closes the header row. It must come before the next spacer, or that
                    // spacer would be laid out inside the row instead of the column.
                    composer.endNode()
                    VerticalSpacer(6.dp, composer, 6)

                    // The loop sits in its own replace group, so its slots stay apart from the
                    // spacer and chip row that follow. The group key must be matched by the
                    // endReplaceGroup after the loop.
                    composer.startReplaceGroup(-1077747999)
                    // Two bars are drawn, each with 12.dp above it. The first bar spans the full
                    // width and the second (i == 1) spans 70% of it.
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp, composer, 6)
                        ShimmerBox(
                            Modifier.height(24.dp).fillMaxWidth(if (i == 1) 0.7f else 1.0f).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    // This closes the loop's replace group. Dropping or moving it leaves the group
                    // stack unbalanced for the rest of this case.
                    composer.endReplaceGroup()
                    VerticalSpacer(12.dp, composer, 6)

                    // Chip row
                    val arrangement = Arrangement.spacedBy(8.dp)
                    // The chip row has no fillMaxWidth, so it is only as wide as its children: 100
                    // + 8 + 100 = 208.dp.
                    val policy2 = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    // The chip row gets a bare Modifier, but it is still materialized so the node
                    // receives the same kind of value as the other rows.
                    val modifier5 = composer.materializeModifier(Modifier)
                    val nodeCompanion2 = ComposeUiNode.Companion
                    val constructor2 = nodeCompanion2.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updater2 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion2, updater2, policy2, updater2, localMap2)
                    updater2.set(modifier5, ComposeNodeUpdates.setKeyHash(nodeCompanion2, updater2, hashCode2, updater2))
                    // The chips sit in their own replace group for the same reason as the bar loop
                    // above.
                    composer.startReplaceGroup(-2028632766)
                    for (i in 0 until 2) {
                        ShimmerBox(
                            Modifier.size(100.dp, 24.dp).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    // This first endNode closes the chip row. The second one, after the 20.dp
                    // spacer, closes the outer column, so the spacer stays inside the column.
                    composer.endNode()
                    VerticalSpacer(20.dp, composer, 6)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

            // This is the same placeholder tree as case 6. Only the trace text and the
            // replace-group keys differ.
            7 -> {
                p0 as ColumnScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // The skip rule works as in case 6: the body may be skipped only when (changed and
                // 0x11) is 16 and the low bit is clear.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1482409933, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyScreenKt.lambda\$-1482409933.<anonymous> (DutyScreen.kt:212)"
                        )
                    }
                    // Outer column
                    val modifier = Modifier.padding(horizontal = Dimens.screenHorizontalPadding)
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                    updater.set(modifier1, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater, hashCode, updater))
                    VerticalSpacer(20.dp, composer, 6)

                    // Header row
                    val modifier2 = Modifier.fillMaxWidth()
                    val policy1 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(modifier2)
                    val constructor1 = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val updater1 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion, updater1, policy1, updater1, localMap1)
                    updater1.set(modifier3, ComposeNodeUpdates.setKeyHash(nodeCompanion, updater1, hashCode1, updater1))
                    ShimmerBox(
                        Modifier.size(140.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    ShimmerBox(
                        Modifier.size(60.dp, 24.dp).roundedClip(8.dp),
                        0, false, 0, 0, null, null, composer, 0, 126
                    )
                    // This closes the header row before the 6.dp spacer, so the spacer belongs to
                    // the column.
                    composer.endNode()
                    VerticalSpacer(6.dp, composer, 6)

                    composer.startReplaceGroup(-2028348424)
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp, composer, 6)
                        ShimmerBox(
                            Modifier.height(24.dp).fillMaxWidth(if (i == 1) 0.7f else 1.0f).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    VerticalSpacer(12.dp, composer, 6)

                    // Chip row
                    val arrangement = Arrangement.spacedBy(8.dp)
                    val policy2 = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                    val hashCode2 = composer.compositeKeyHashCode.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier5 = composer.materializeModifier(Modifier)
                    val nodeCompanion2 = ComposeUiNode.Companion
                    val constructor2 = nodeCompanion2.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updater2 = Updater<ComposeUiNode>(composer)
                    ComposeNodeUpdates.setPolicyAndLocals(nodeCompanion2, updater2, policy2, updater2, localMap2)
                    updater2.set(modifier5, ComposeNodeUpdates.setKeyHash(nodeCompanion2, updater2, hashCode2, updater2))
                    composer.startReplaceGroup(2033700185)
                    for (i in 0 until 2) {
                        ShimmerBox(
                            Modifier.size(100.dp, 24.dp).roundedClip(8.dp),
                            0, false, 0, 0, null, null, composer, 0, 126
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    VerticalSpacer(20.dp, composer, 6)
                    // This closes the outer column opened at the top of this case. Every
                    // startReusableNode here has exactly one endNode.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

            8 -> {
                // p0 is cast only to check its type; its value is not used in this case.
                p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1071072907, changed, -1,
                            "pages.duty.ComposableSingletons\$DutyTeamMembersBottomSheetKt.lambda\$-1071072907.<anonymous> (DutyTeamMembersBottomSheet.kt:46)"
                        )
                    }
                    // This lazy item emits nothing but a 16.dp gap.
                    VerticalSpacer(16.dp, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unitResult
            }

            9 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // traceEventStart is reached only when s0_2.x returns true, and the trace is ended
                // below only when a trace is in progress.
                if (s0_2.x(entry, "it", composer, -319833982)) {
                    traceEventStart(
                        -319833982, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:438)"
                    )
                }
                // The creation extras come from the entry, and the entry is passed as the owner.
                // The model is therefore scoped to that entry, not to the composition's
                // ViewModelStoreOwner.
                val extras = entry.defaultViewModelCreationExtras
                // The mask moves the 3-bit change state of p0 from bits 1 to 3 into bits 4 to 6,
                // the slot for the owner argument. For example, changed = 6 gives 6 and 0xe = 6, 6
                // shl 3 = 48, and 48 and 0x70 = 48. Any bits above 0xe in changed are dropped.
                val model = viewModel(
                    AuthViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // This runs on every path, traced or not. Each case from 9 on ends one replace
                // group here, so the caller must enter with one open, or the composer's group
                // stack goes out of balance.
                composer.endReplaceGroup()
                // The model is returned as Any?, so the caller casts it back to the view model
                // type.
                model
            }

            10 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PPInfoViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -1865532151)) {
                    traceEventStart(
                        -1865532151, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:444)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                val model = viewModel(
                    PPInfoViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            11 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PrintComputerViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -2130421273)) {
                    traceEventStart(
                        -2130421273, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:483)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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

            12 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PrintPhoneViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, 873366433)) {
                    traceEventStart(
                        873366433, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:491)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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

            13 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PrintQrCodeViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, 209522620)) {
                    traceEventStart(
                        209522620, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:497)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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

            14 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for ApprovalsViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -217690094)) {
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

            15 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PushNotificationsViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -1393644025)) {
                    traceEventStart(
                        -1393644025, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:521)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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

            16 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for PushNotificationsSettingsViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -2079589812)) {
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

            17 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, -1570687221)) {
                    traceEventStart(
                        -1570687221, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:559)"
                    )
                }
                // Unlike the entry-scoped cases, this model comes from the composition's current
                // ViewModelStoreOwner. Screens that read it from the same owner share one
                // instance. With no owner provided, this throws IllegalStateException.
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // An owner without a default factory gets empty extras instead of failing.
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The changed flags passed on are 0 because the owner is read from a composition
                // local, not from a parameter of this lambda.
                val model = viewModel(ServiceDeskViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            18 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, 402065875)) {
                    traceEventStart(
                        402065875, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:611)"
                    )
                }
                // As in case 17: the model is scoped to the current ViewModelStoreOwner, and this
                // throws if there is none.
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The flags are 0 for the same reason as in case 17.
                val model = viewModel(ServiceDeskApplicationsViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            19 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, 27591795)) {
                    traceEventStart(
                        27591795, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:619)"
                    )
                }
                // As in case 17: the model is scoped to the current ViewModelStoreOwner, and this
                // throws if there is none.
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

            20 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for LaunchViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, 491076941)) {
                    traceEventStart(
                        491076941, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:389)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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

            21 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for DeveloperViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, -1954474715)) {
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

            22 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for EasterEggViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, 1648819735)) {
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

            23 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, 1715405509)) {
                    traceEventStart(
                        1715405509, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:811)"
                    )
                }
                // As in case 17: CallerIdViewModel is taken from the current ViewModelStoreOwner,
                // not the entry.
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

            24 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, -393652461)) {
                    traceEventStart(
                        -393652461, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:396)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // This model is scoped to the entry, unlike the owner-scoped view models in cases
                // 17 to 19, 23, 25 and 26.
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

            25 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, 1938295274)) {
                    traceEventStart(
                        1938295274, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:841)"
                    )
                }
                // As in case 17: AuthenticatorViewModel is scoped to the current
                // ViewModelStoreOwner.
                val current = LocalViewModelStoreOwner.getCurrent(composer, 6)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(AuthenticatorViewModel::class, current, null, null, extras, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }

            26 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "it", composer, 967791904)) {
                    traceEventStart(
                        967791904, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:849)"
                    )
                }
                // As in case 17: UserTeamViewModel is scoped to the current ViewModelStoreOwner.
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

            27 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like case 9, but for AboutAppViewModel scoped to the entry.
                if (s0_2.x(entry, "it", composer, 1431425934)) {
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

            28 -> {
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                // Here s0_2.x gets the string "entry" where earlier cases pass "it". The model is
                // still scoped to the entry.
                if (s0_2.x(entry, "entry", composer, 1158857870)) {
                    traceEventStart(
                        1158857870, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:411)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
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
                // Any switchIndex not matched above lands here, including negative values and
                // values above 28, and builds UserShareQrScannerViewModel.
                val entry = p0 as e4.m
                val composer = p1 as Composer
                val changed = p2 as Int
                if (s0_2.x(entry, "entry", composer, 196398619)) {
                    traceEventStart(
                        196398619, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:419)"
                    )
                }
                val extras = entry.defaultViewModelCreationExtras
                // The flag shift is the same as in case 9: changed = 14 gives 14 and 0xe = 14, 14
                // shl 3 = 112, and 112 and 0x70 = 112.
                val model = viewModel(
                    UserShareQrScannerViewModel::class, entry, null, null, extras, composer,
                    ((changed and 0xe) shl 3) and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // This closing call has the same precondition as in case 9: one replace group must
                // already be open.
                composer.endReplaceGroup()
                model
            }
        }
    }
}
