/*
 * Packs many small two-argument callbacks into one Function2, where an integer index chosen at
 * construction picks the body to run with two captured values. Most bodies are Compose content
 * lambdas. They take a Composer and an Int of change flags, emit layout nodes or call screen
 * composables, and cache click handlers in the composer's slot table so the same handler object
 * survives recomposition. Other bodies forward to context-menu, carousel, preview and saver
 * helpers, write two mutable states, or open a date bottom sheet. Callers must pair each index
 * with the value types that branch casts to, because the casts are unchecked until they run.
 */
package androidx.compose.foundation.text.input.internal.selection

import absence.AbsenceMonthRequest

import actions.ActionDispatcher

import activities.MainActivity

import analysis.NavigationRoute

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.l1_2
import androidx.navigation.compose.NavHostControllerKt

import api.auth.AuthConfig

import app.banner.BackgroundMode
import app.banner.MTSModalPageFragment
import app.compose.ext.ComposeExtensionsKt
import app.compose.lambdas.ScreenContentLambda3
import app.compose.locals.CompositionLocals
import app.coroutines.ViewModelSuspendBlock
import app.forms.FormEntityAttributeModel
import app.servicedesk2.ServiceDeskSupportInfo
import app.sqlite2.ProviderFactory
import app.state.BackgroundLauncher
import app.theme.ThemeColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.DialogManager
import app.ui.RouteService
import app.util.CommonUtils
import app.util3.AppUtils

import camera.CameraTemplate

import controls.mts.BottomTab
import controls.mts.CoroutineLambda
import controls.mts.MTSButtonKt
import controls.mts.SingleDateSelection
import controls.mts.TabBarItemKt
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserViewKt
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.NavBarKt
import controls.screen.ScreenKt
import controls.screen.ScreenScaffoldKt
import controls.screen.SpacerKt2

import serialization.descriptors.a_2

import serialization.descriptors.DispatchingLambda

import kotlin.jvm.internal.e0_2

import kotlinx.coroutines.CoroutineScope

import pages.ppinfo.CoroutineBody
import lambdas.VeltaLixFeedback

import notifications2.PushNotificationModel

import pages.auth.AuthCallbackHandler
import pages.forms.FormViewModelAction
import pages.forms.ScreenContentLambda
import pages.forms.items.DispatchLambda
import pages.forms.items.FormAttributeCell
import pages.home.views.DashboardServiceDeskView
import pages.home.views.ServiceDeskCardKt
import pages.print.PhoneScreenLambda
import pages.print.PrintPhoneLambda
import pages.searchUser.UserAbsenceCalendarScreenKt
import pages.servicedesk.ApplicationScreenContent
import pages.servicedesk.HelpBottomSheetFragment
import pages.servicedesk.HelpSheetAction
import pages.servicedesk.PropertyRowKt
import pages.servicedesk.ServiceDeskServiceScreens
import pages.veltaLix.VeltaLixInfoFragment
import pages.veltaLix.SmartInfoComposables
import pages.obneVex.ObneVexEntityScreenKt
import pages.track.TrackEntityScreenKt

import ru.telvolin.app.BuildKonfig
import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages

import saving.SaveConfiguration

import track.coroutines.TrackEntityComplexModel

import unnamed.ComposeUtils
import unnamed.ObneVexDetailModel

import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskBottomSheetViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import viewmodels.track.TrackEntityViewModel

import webview.UrlSource
import webview.WebViewConfiguration
import webview.WebViewKt

// Shared two-argument lambda: the index selects which body runs with the two captured values.
class g_2(@JvmField val a_5: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Branches on the index stored at construction. The captured values b and c, and the two call
     * arguments, are cast to whatever that branch expects. In composable branches, first is the
     * Composer and second is the change-flag Int, so any other shape fails with ClassCastException
     * at the first cast. Bodies written out here return Unit. Forwarding branches return whatever
     * their helper returns.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Indexes 0 through 28 have their own branches. Any other value, including negative
        // numbers and 29 or more, falls into the final branch and renders the track entity
        // content.
        when (a_5) {
            0 -> {
                val state = b as TextFieldSelectionState
                val scope = c as CoroutineScope
                val builderScope = first as TextContextMenuBuilderScope
                // The builder scope arrives as the first argument and the Context as the second.
                // The helper takes state, scope, Context, then builder scope, so the two call
                // arguments are swapped when passed on.
                return TextFieldSelectionState_androidKt.b(state, scope, second as Context, builderScope)
            }
            1 -> {
                // Selection container content: the captured content lambda and selection manager
                // go first, followed by the composer and flags from the caller.
                return SelectionContainerKt.g(b as (Composer, Int) -> Unit, c as SelectionManager, first as Composer, second as Int)
            }
            2 -> {
                val manager = b as TextFieldSelectionManager
                val scope = c as CoroutineScope
                val builderScope = first as TextContextMenuBuilderScope
                // Same swap as the text field state branch, this time for
                // TextFieldSelectionManager: the Context is passed before the builder scope.
                return TextFieldSelectionManager_androidKt.l(manager, scope, second as Context, builderScope)
            }
            3 -> {
                // The two Float arguments are forwarded together with the captured scroll scope.
                // The other captured value is passed through untouched.
                return CarouselStateKt.a(b as e0_2, c as LazyLayoutScrollScope, first as Float, second as Float)
            }
            4 -> {
                // Preview adapter content: the captured adapter and its content lambda are
                // forwarded with the caller's composer and flags.
                return ComposeViewAdapter.g(b as ComposeViewAdapter, c as (Composer, Int) -> Unit, first as Composer, second as Int)
            }
            5 -> {
                // Preview content built from the captured array and a MutableIntState. Presumably
                // the int state selects an entry, but that choice happens inside
                // PreviewActivity.h.
                return PreviewActivity.h(b as Array<Any?>, c as MutableIntState, first as Composer, second as Int)
            }
            6 -> {
                // Preview content identified by two captured strings, forwarded with the composer
                // and flags.
                return PreviewActivity.g(b as String, c as String, first as Composer, second as Int)
            }
            7 -> {
                val mainActivity = b as MainActivity
                val navigationRoute = c as NavigationRoute
                val composer = first as Composer
                val flags = second as Int
                // shouldExecute gets false as its first argument only when the low two bits of the
                // flags are exactly 2. For example, flags 6 gives 6 and 3 = 2, so an unchanged
                // call may be skipped. Flags 0 or 7 give 0 or 3, so the body runs. Every
                // composable branch below opens with this same guard.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace calls are paired: a start here is matched by traceEventEnd after
                        // the body. Both run only while a composition trace is being recorded.
                        ComposerKt.traceEventStart(-1168550699, flags, -1, "activities.MainActivity.onCreate.<anonymous> (MainActivity.kt:204)")
                    }
                    // Creates and remembers the navigation controller for this composition. The
                    // empty array adds no extra navigators to the defaults.
                    val navHostController = NavHostControllerKt.rememberNavController(arrayOf(), composer, 0)

                    val routeService = RouteService.shared

                    // The navigation coroutine is an effect keyed on the controller: it starts on
                    // the first composition, recompositions keep it running, and it is cancelled
                    // when the content leaves the composition or the controller changes.
                    val coroutineBody = CoroutineBody(navHostController, null, 18)
                    val appScope = BackgroundLauncher.ioScope
                    val changedController = composer.changedInstance(navHostController)
                    // The suspend block is cached in this slot. It is rebuilt only on the first
                    // pass, when the slot still holds Composer.Empty, or when changedInstance
                    // reports a different controller object by identity. On every other pass the
                    // CoroutineBody built above is not used.
                    var navigationEffect = composer.rememberedValue()
                    if (changedController || navigationEffect == Composer.Empty) {
                        navigationEffect = ViewModelSuspendBlock(coroutineBody, null, 14)
                        composer.updateRememberedValue(navigationEffect)
                    }
                    // The controller keys both the cached block and this effect. A new controller
                    // therefore swaps the block and the running coroutine at the same moment.
                    EffectsKt.LaunchedEffect(navHostController, navigationEffect as suspend CoroutineScope.() -> Unit, composer, 0)

                    // The controller and the screen content go to the activity's provideLocals.
                    // rememberComposableLambda keeps one lambda object under its key across
                    // recompositions and refreshes the block it wraps. Here that block is a k_2
                    // instance with index 4, built from the controller, the route and the
                    // activity.
                    mainActivity.provideLocals(navHostController,
                        ComposableLambdaKt.rememberComposableLambda(-2133525286, true,
                            androidx.compose.foundation.contextmenu.k_2(navHostController, navigationRoute, mainActivity, 4),
                            composer, 54), composer, 48)

                    // Closes the trace section opened at the start of this branch. It must be
                    // reached after all content calls so nested trace events stay inside it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On skip, the composer jumps past this group and leaves its nodes and
                    // remembered values exactly as recorded on the last run.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val bottomTab = b as BottomTab
                val coroutineScope = c as CoroutineScope
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-185906283, flags, -1, "controls.mts.TabBarImpl.<anonymous> (MTSTabBar.kt:77)")
                    }
                    val modifier = Modifier
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    // Builds an outer column containing a thin divider, the row of tabs and a
                    // bottom spacer. The column opened here is closed by the last endNode in this
                    // branch, after the inner row has been closed by its own endNode.
                    val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    // The composite key hash is folded to an Int with hashCode before it is stored
                    // on the node.
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // A node can be emitted only through an applier. When none is attached,
                    // invalidApplier stops composition with an error.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode is followed by createNode when the composer is inserting,
                    // or by useNode when recomposing, so an existing layout node is reused. The
                    // updater calls that follow store the measure policy, composition locals, key
                    // hash and modifier on that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor_impl: Composer = Updater.constructor_impl(composer)
                    ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, columnMeasurePolicy, constructor_impl, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor_impl, materializeModifier,
                        ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))

                    val columnScopeInstance = ColumnScopeInstance
                    // The divider is a spacer 0.5 dp high and full width, painted in the theme's
                    // divider colour.
                    val modifier2_ = Modifier.height(0.5.dp).fillMaxWidth()

                    composer.startReplaceGroup(-1307031009)
                    // The theme is read from CompositionLocals.localValue inside its own replace
                    // group. The cast assumes that local provides ThemeColors.
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    SpacerKt.Spacer(modifier2_.background(colors.dividerColor()), composer, 0)

                    // The tab row fills the width at the fixed tab bar height and centres each
                    // item vertically.
                    val modifier2 = Modifier.fillMaxWidth().height(Dimens.tabBarHeight)
                    val start2 = Arrangement.Start
                    val centerVertically = Alignment.CenterVertically

                    // The row measure policy lays tabs out from the start edge, centred on the
                    // row's vertical axis.
                    val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(start2, centerVertically, composer, 48)
                    val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier2: Modifier = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor2 = ComposeUiNode.Constructor

                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val constructor_impl2: Composer = Updater.constructor_impl(composer)
                    ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl2, rowMeasurePolicy, constructor_impl2, currentCompositionLocalMap2)
                    Updater.set_impl_2(constructor_impl2, materializeModifier2,
                        ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl2, currentCompositeKeyHashCode2, constructor_impl2))

                    val rowScopeInstance = RowScopeInstance
                    // The tab loop sits in one replace group. Its slot count grows or shrinks with
                    // the size of BottomTab.tabs without misaligning the slots that come after the
                    // group.
                    composer.startReplaceGroup(977255920)

                    for (tab in BottomTab.tabs) {
                        // A tab is selected when it equals the captured current tab. With tabs A,
                        // B and C and B current, only B gets true.
                        val selected = tab == bottomTab
                        // Each iteration consumes its own changed slot and remembered slot in
                        // order. The n-th tab's handler therefore lives in the n-th pair and is
                        // rebuilt only when the coroutine scope compares unequal to the one stored
                        // last time. The handler captures the scope but not the tab.
                        val changed = composer.changed(coroutineScope)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick == Composer.Empty) {
                            onClick = CoroutineLambda(coroutineScope, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        TabBarItemKt.TabBarItemWidget(tab, selected, onClick as (Any?) -> Unit, composer, 0)
                    }
                    composer.endReplaceGroup()

                    // Closes the tab row, so the bottom spacer that follows lands in the outer
                    // column below the row.
                    composer.endNode()

                    // The bottom spacer is the last child of the outer column.
                    SpacerKt2.bottomSpacer(null, 0, composer, 1)

                    // Closes the outer column opened at the top of this branch. Without it the
                    // node tree would stay open for the caller's next emissions.
                    composer.endNode()

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val formSearchableViewModel = b as FormSearchableViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2048061423, flags, -1, "pages.forms.FormFiltersPanel.<anonymous>.<anonymous> (FormFiltersPanel.kt:42)")
                    }
                    val companion = Modifier
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    // The panel's background colour comes from the theme and is applied to the
                    // outer column through its modifier.
                    val modifier2: Modifier = companion.background(colors.backgroundColor())
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor_impl: Composer = Updater.constructor_impl(composer)
                    ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, columnMeasurePolicy, constructor_impl, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor_impl, materializeModifier,
                        ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))
                    val columnScopeInstance = ColumnScopeInstance
                    // The top spacer is the first child of the column, placed above the navigation
                    // bar.
                    SpacerKt2.topSpacer(null, 0, composer, 1)
                    val modifier3: Modifier = companion.padding(horizontal = Dimens.screenPadding)

                    // The back handler is cached per view model object. changedInstance compares
                    // by identity, so a new view model instance rebuilds the handler, and
                    // recompositions with the same instance reuse it.
                    val changedInstance = composer.changedInstance(formSearchableViewModel)
                    var onBack = composer.rememberedValue()
                    if (changedInstance || onBack == Composer.Empty) {
                        onBack = FormViewModelAction(formSearchableViewModel, 3)
                        composer.updateRememberedValue(onBack)
                    }
                    // The navigation bar gets the horizontal screen padding, the cached back
                    // handler, and remembered content built from ScreenContentLambda3 index 3.
                    // That content receives the view model and the state holder itself rather than
                    // its current value.
                    NavBarKt.NavBar("Фильтры", modifier3, null, false, 0L, onBack as () -> Unit, false, 0L,
                        ComposableLambdaKt.rememberComposableLambda(1285218666, true,
                            ScreenContentLambda3(3, formSearchableViewModel, state), composer, 54),
                        composer, 100663350, 220)

                    // This branch opens only one node, so a single endNode closes the column.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val formEntityAttributeModel = b as FormEntityAttributeModel
                val key = c as String
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1383607207, flags, -1, "pages.forms.items.FormTwoColumnAttributeCell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FormAttributeCell.kt:112)")
                    }

                    val modifier2 = Modifier.fillMaxWidth()
                    val str = formEntityAttributeModel.stringValue
                    val themeImageUrl = formEntityAttributeModel.themeImageUrl

                    // imageUrl stays null unless the model carries a theme image URL.
                    var imageUrl: String? = null
                    // The two branches open replace groups with different keys. When themeImageUrl
                    // switches between null and non-null, the slots used by getImageUrl are
                    // dropped or created, instead of being matched against the other branch's
                    // slots.
                    if (themeImageUrl == null) {
                        composer.startReplaceGroup(241521394)
                    } else {
                        composer.startReplaceGroup(-1793324305)
                        imageUrl = ComposeExtensionsKt.getImageUrl(themeImageUrl, composer)
                    }
                    composer.endReplaceGroup()
                    val defaultAvatarRes = MTSUserViewKt.maleAvatarRes
                    // resolveImage may return null, in which case the default male avatar resource
                    // is used, so avatarRes always holds a resource id.
                    val resolvedAvatarRes: Int? = CameraTemplate.resolveImage(imageUrl, defaultAvatarRes)
                    val avatarRes = resolvedAvatarRes ?: defaultAvatarRes

                    val nameFormat = NameFormat.LastNameAndFirstName

                    // The text size is derived from the model's user view size, with ExtraSmall
                    // passed as the avatar size argument.
                    val textSize = FormAttributeCell.resolveTextSize(formEntityAttributeModel.userViewSize, AvatarSize.ExtraSmall)

                    // The click handler is keyed with changed, which compares by equality. A new
                    // model object that equals the previous one keeps the cached DispatchLambda.
                    val changed = composer.changed(formEntityAttributeModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = DispatchLambda(formEntityAttributeModel, 0)
                        composer.updateRememberedValue(onClick)
                    }

                    // The user view gets the captured key string in its second position, the
                    // model's string value in its third and an empty string in its fourth. It also
                    // gets the name format, text size, avatar resource and click handler. The
                    // remaining positional parameters are passed as null, false or zero, and the
                    // trailing Int arguments as given.
                    MTSUserViewKt.MTSUserView(modifier2, key, str, "", null, null, null, false, false, nameFormat, null, null, null,
                        textSize, null, null, null, null, null, false, avatarRes, null, onClick as (Any?) -> Unit, null, null, null,
                        null, 0, 0.0f, null, null, composer, 805309446, 0, 0, 0, 2142232048)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val serviceDeskBottomSheetViewModel = b as ServiceDeskBottomSheetViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2021602824, flags, -1, "pages.home.views.DashboardServiceDeskWidget.<anonymous> (DashboardServiceDeskWidget.kt:21)")
                    }
                    // The two service desk cards share one row, separated by half the screen
                    // padding.
                    val spacedBy = Arrangement.spacedBy(Dimens.screenPadding / 2)
                    val companion = Modifier
                    val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(spacedBy, Alignment.Top, composer, 6)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor_impl: Composer = Updater.constructor_impl(composer)
                    ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, rowMeasurePolicy, constructor_impl, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor_impl, materializeModifier,
                        ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))

                    val rowScopeInstance = RowScopeInstance
                    // Both card icons come from the shared image resources object.
                    val images = SharedResourcesImages

                    val serviceDeskNewApplication = images.service_desk_new_application
                    // This handler and the one for the second card are remembered with no key.
                    // Each is built on the first pass with the view model captured at that time,
                    // and every later pass reuses it.
                    var onNewApplication = composer.rememberedValue()
                    if (onNewApplication == Composer.Empty) {
                        onNewApplication = DashboardServiceDeskView(serviceDeskBottomSheetViewModel, 0)
                        composer.updateRememberedValue(onNewApplication)
                    }
                    ServiceDeskCardKt.ServiceDeskCard(rowScopeInstance, "Новая заявка", null, serviceDeskNewApplication,
                        onNewApplication as () -> Unit, composer, 24630, 2)

                    val serviceDeskMyApplications = images.service_desk_my_applications
                    // The count comes from the state as a nullable Int and goes straight to the
                    // second card, so a null count reaches the card unchanged. The first card is
                    // given null in that position.
                    val count = state.value as Int?
                    var onMyApplications = composer.rememberedValue()
                    if (onMyApplications == Composer.Empty) {
                        onMyApplications = DashboardServiceDeskView(serviceDeskBottomSheetViewModel, 1)
                        composer.updateRememberedValue(onMyApplications)
                    }
                    ServiceDeskCardKt.ServiceDeskCard(rowScopeInstance, "Мои заявки", count, serviceDeskMyApplications,
                        onMyApplications as () -> Unit, composer, 24630, 0)

                    // Closes the row. The two cards are its only children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val state = b as State<*>
                val imsEntityCardViewModel = c as ImsEntityCardViewModel
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-829351178, flags, -1, "pages.ims.ImsEntityCardScreen.<anonymous> (ImsEntityCardScreen.kt:41)")
                    }
                    // The scaffold's content comes from the g_2 class in the contextmenu package
                    // with index 11, built from the same state and view model. Only the content
                    // slot and the trailing Ints are set; the other parameters stay null or zero.
                    ScreenScaffoldKt.ScreenScaffold(null, null, null, 0L, null,
                        ComposableLambdaKt.rememberComposableLambda(-5364646, true,
                            androidx.compose.foundation.contextmenu.g_2(11, state, imsEntityCardViewModel), composer, 54),
                        composer, 196608, 31)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                // Not a composable body. It receives a year and a month as Ints and writes them
                // into the two captured mutable states, year first. Composables that read either
                // state are then scheduled for recomposition.
                val rollHeaderYear = b as MutableState<Int>
                val rollHeaderMonth = c as MutableState<Int>
                val year = first as Int
                val month = second as Int

                rollHeaderYear.value = year
                rollHeaderMonth.value = month

                // Returns Unit directly, since there is no group to skip and no trace to close.
                return Unit
            }
            14 -> {
                val ppInfoProductViewModel = b as PPInfoProductViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2007001504, flags, -1, "pages.ppinfo.PPInfoProductScreen.<anonymous> (PPInfoProductScreen.kt:45)")
                    }
                    val companion = Modifier
                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    // The product screen uses the same themed background column as the filters
                    // panel.
                    val modifier2: Modifier = companion.background(colors.backgroundColor())
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                            top, start, composer, 0)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructor_impl: Composer = Updater.constructor_impl(composer)
                    ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, columnMeasurePolicy, constructor_impl, currentCompositionLocalMap)
                    Updater.set_impl_2(constructor_impl, materializeModifier,
                        ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))
                    val columnScopeInstance = ColumnScopeInstance

                    // The top spacer sits above the navigation bar, inside the column.
                    SpacerKt2.topSpacer(null, 0, composer, 1)

                    // Unlike the filters panel, this navigation bar gets a fixed 16 dp horizontal
                    // padding and null in the back handler position.
                    val modifier3: Modifier = companion.padding(horizontal = 16.dp)

                    // The bar's content is ScreenContentLambda3 index 6, holding the product view
                    // model and the state holder.
                    NavBarKt.NavBar("О продукте", modifier3, null, false, 0L, null, false, 0L,
                        ComposableLambdaKt.rememberComposableLambda(1066754757, true,
                            ScreenContentLambda3(6, ppInfoProductViewModel, state), composer, 54),
                        composer, 100663350, 252)

                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val printPhoneViewModel = b as PrintPhoneViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-639930363, flags, -1, "pages.print.PrintPhoneScreen.<anonymous> (PrintPhoneScreen.kt:28)")
                    }
                    // Screen receives the view model plus three remembered composable lambdas,
                    // each under its own key. The first two are built from the view model only;
                    // the third also captures the state holder.
                    ScreenKt.Screen(printPhoneViewModel, null, false, 0L,
                        ComposableLambdaKt.rememberComposableLambda(703280024, true,
                            PhoneScreenLambda(printPhoneViewModel, 0), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(294570306, true,
                            PrintPhoneLambda(printPhoneViewModel, 0), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(972131060, true,
                            ScreenContentLambda(state, printPhoneViewModel, 2), composer, 54),
                        composer, 1794048, 14)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val detailsViewModel = b as PushNotificationDetailsViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1317147329, flags, -1, "pages.pushNotifications.PushNotificationDetailsScreen.<anonymous>.<anonymous> (PushNotificationDetailsScreen.kt:49)")
                    }

                    val modifier = Modifier.padding(horizontal = Dimens.screenPadding)
                    val medium = ButtonSize.MEDIUM
                    val primaryAlternative = ButtonStyle.PRIMARY_ALTERNATIVE

                    // A null model or a null actionButtonText gives an empty label. A model whose
                    // text is Open gives the label Open.
                    val model = state.value as PushNotificationModel?
                    val actionButtonText: String? = model?.actionButtonText
                    val text = actionButtonText ?: ""

                    // The click handler is DispatchingLambda index 20 over the view model. It is
                    // rebuilt only when the view model compares unequal to the stored one.
                    val changed = composer.changed(detailsViewModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = DispatchingLambda(detailsViewModel, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button uses medium size, the primary-alternative style and horizontal
                    // screen padding.
                    MTSButtonKt.MTSButton(text, onClick as () -> Unit, modifier, null, false, false, medium, primaryAlternative,
                        null, false, false, null, composer, 14156160, 0, 3896)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // Not a composable body. The captured month request may be null, and the captured
                // callback is handed to the sheet content. The caller supplies the activity and
                // the fragment manager as the two arguments.
                val absenceMonthRequest = b as AbsenceMonthRequest?
                val onSelected = c as (Any?) -> Unit
                val mainActivity = first as MainActivity
                val fragmentManager = second as l1_2
                // With a request, the date range is built from a SingleDateSelection wrapping it.
                // With null, buildDateRange receives null.
                val dateRange = AppUtils.buildDateRange(
                    if (absenceMonthRequest != null) SingleDateSelection(absenceMonthRequest) else null)
                val dim = BackgroundMode.DIM
                // The sheet content receives the date range and a b_2 object made from the
                // callback with index 7.
                val content = CommonUtils.createBottomSheet(dateRange,
                    androidx.compose.runtime.snapshots.b_2(onSelected, 7))

                // The modal page gets empty title strings, the sheet content and the dimmed
                // background mode. The other positional flags and the 1.0f value are passed as
                // given.
                val modalPage = MTSModalPageFragment("", "", false, true, 1.0f, false, true, content, dim, true)

                // DialogManager.prepare runs before show, so whatever it does with the page is
                // done before the fragment is added.
                DialogManager.prepare(modalPage)

                // The page is shown through the supplied fragment manager under a fixed tag.
                modalPage.show(fragmentManager, "ck.r3")

                // The keyboard is hidden through the activity only after the sheet has been shown.
                ComposeExtensionsKt.hideKeyboard(mainActivity)

                return Unit
            }
            18 -> {
                val dp1 = b as Dp
                val dp2 = c as Dp
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2127041038, flags, -1, "pages.searchUser.UserAbsenceCalendarScreen.<anonymous>.<anonymous> (UserAbsenceCalendarScreen.kt:79)")
                    }
                    // Both captured Dp values are unwrapped to raw Floats before reaching the
                    // shimmer, so the shimmer receives plain numbers, for example 12.0f for 12.dp.
                    UserAbsenceCalendarScreenKt.UserAbsenceCalendarShimmer(dp1.value, dp2.value, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val approvalDetailsViewModel = b as ApprovalDetailsViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1855442408, flags, -1, "pages.approvals.ApprovalDetailsScreen.<anonymous>.<anonymous> (ApprovalDetailsScreen.kt:100)")
                    }
                    // The state must hold a non-null Boolean, because the cast is to Boolean. The
                    // value goes to the button in one of its flag positions, beside the fixed
                    // medium size.
                    val canDoAction = state.value as Boolean
                    val medium = ButtonSize.MEDIUM
                    // The handler is ActionDispatcher index 4 over the view model, rebuilt only
                    // when the view model compares unequal.
                    val changed = composer.changed(approvalDetailsViewModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ActionDispatcher(approvalDetailsViewModel, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    MTSButtonKt.MTSButton("Действия", onClick as () -> Unit, null, null, false, false, medium, null, null,
                        canDoAction, false, null, composer, 1572870, 0, 3516)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val approvalsExecutionViewModel = b as ServiceDeskApplicationApprovalsExecutionViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-989241925, flags, -1, "pages.servicedesk.ServiceDeskApplicationApprovalsExecutionScreen.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationApprovalsExecutionScreen.kt:67)")
                    }

                    // The label follows the state's String. A null value gives an empty label, and
                    // the button is still emitted.
                    val value = state.value as String?
                    val text = value ?: ""

                    val medium = ButtonSize.MEDIUM
                    val secondary = ButtonStyle.SECONDARY
                    val modifier = Modifier.padding(horizontal = 20.dp)
                    val changed = composer.changed(approvalsExecutionViewModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        // ActionDispatcher index 5 over the execution view model, cached until the
                        // view model compares unequal.
                        onClick = ActionDispatcher(approvalsExecutionViewModel, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // Secondary style, medium size and a 20 dp horizontal padding. These are the
                    // same values the task screen branch uses.
                    MTSButtonKt.MTSButton(text, onClick as () -> Unit, modifier, null, false, false, medium, secondary, null,
                        false, false, null, composer, 14156160, 0, 3896)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val state = b as State<*>
                val applicationViewModel = c as ServiceDeskApplicationViewModel
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1590116503, flags, -1, "pages.servicedesk.ServiceDeskApplicationScreen.<anonymous> (ServiceDeskApplicationScreen.kt:45)")
                    }
                    // The scaffold's content is an ApplicationScreenContent built from the state
                    // and the view model with index 1.
                    ScreenScaffoldKt.ScreenScaffold(null, null, null, 0L, null,
                        ComposableLambdaKt.rememberComposableLambda(-727114875, true,
                            ApplicationScreenContent(state, applicationViewModel, 1), composer, 54),
                        composer, 196608, 31)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val taskViewModel = b as ServiceDeskApplicationTaskViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-297522274, flags, -1, "pages.servicedesk.ServiceDeskApplicationTaskScreen.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationTaskScreen.kt:55)")
                    }
                    // Same shape as the approvals execution button: the label comes from a
                    // nullable String state, with empty on null.
                    val value = state.value as String?
                    val text = value ?: ""
                    val medium = ButtonSize.MEDIUM
                    val secondary = ButtonStyle.SECONDARY
                    val modifier: Modifier = Modifier.padding(horizontal = 20.dp)
                    val changed = composer.changed(taskViewModel)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        // ActionDispatcher index 6 over the task view model.
                        onClick = ActionDispatcher(taskViewModel, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    MTSButtonKt.MTSButton(text, onClick as () -> Unit, modifier, null, false, false, medium, secondary, null,
                        false, false, null, composer, 14156160, 0, 3896)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                // The help sheet content is written out in the private function a below, using the
                // same captured values.
                return a(first, second)
            }
            24 -> {
                val serviceViewModel = b as ServiceDeskServiceViewModel
                val state = c as MutableState<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1286421764, flags, -1, "pages.servicedesk.ServiceDeskServiceScreen.<anonymous> (ServiceDeskServiceScreen.kt:43)")
                    }
                    // The screen receives the MutableState object itself, so it can both read the
                    // value and assign to it.
                    ServiceDeskServiceScreens.ServiceScreenContent(serviceViewModel, state, composer, 48)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The sign-in page's content, moved to pages/auth/AuthWebContent.kt.
            25 -> return pages.auth.AuthWebContent(b, c).invoke(first, second)
            // The captured value b is typed Any? and has no invoke, so this call resolves to the
            // private function b below, which renders the info sheet.
            26 -> {
                return b(first, second)
            }
            27 -> {
                // Forwards to the saver helper. The second argument is passed on as is, without a
                // cast.
                return SerializableSaverKt.b(b as a_2, c as SaveConfiguration, first as SaverScope, second)
            }
            28 -> {
                val obneVexViewModel = b as ObneVexEntityViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-226408170, flags, -1, "pages.obneVex.ObneVexEntityScreen.<anonymous> (ObneVexEntityScreen.kt:36)")
                    }
                    // The state value may be null. It is cast to a nullable detail model and
                    // passed along with the composer and the view model.
                    ObneVexEntityScreenKt.ObneVexEntityContent(0, state.value as ObneVexDetailModel?, composer, obneVexViewModel)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for index 29 and every other value outside 0 to 28. It renders the track
                // entity content from a nullable complex model and the view model.
                val trackViewModel = b as TrackEntityViewModel
                val state = c as State<*>
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1489035650, flags, -1, "pages.track.TrackEntityScreen.<anonymous> (TrackEntityScreen.kt:44)")
                    }
                    // The content takes a leading 0, the composer, the nullable model and the view
                    // model, in that order.
                    TrackEntityScreenKt.TrackEntityContent(0, composer, state.value as TrackEntityComplexModel?, trackViewModel)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the help sheet body: a padded column with 16 dp gaps holding optional contact rows, a
     * 2 dp spacer, optional action buttons and a final 8 dp spacer. Each item appears only when
     * its field in the support info is non-null. The absent and present cases use replace groups
     * with different keys, so an item appearing or vanishing does not shift the remembered
     * handlers of later items. The state value is read again before every item, so a null info
     * hides every optional item while both spacers remain.
     */
    private fun a(first: Any?, second: Any?): Unit {
        val supportInfoState = b as State<*>
        val fragment = c as HelpBottomSheetFragment
        val composer = first as Composer
        val flags = second as Int
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-363305783, flags, -1, "pages.servicedesk.ServiceDeskHelpBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (ServiceDeskHelpBottomSheet.kt:38)")
            }
            // Inner padding is 16 dp horizontally and 8 dp vertically, applied before the column's
            // children are measured.
            val modifier: Modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)

            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.Start, composer, 6)
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor_impl: Composer = Updater.constructor_impl(composer)
            ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, columnMeasurePolicy, constructor_impl, currentCompositionLocalMap)
            Updater.set_impl_2(constructor_impl, materializeModifier,
                ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))
            val columnScopeInstance = ColumnScopeInstance

            val info1 = supportInfoState.value as ServiceDeskSupportInfo?
            val supportMobileNumber: String? = info1?.supportMobileNumber
            // A null info and a null mobile number both take this empty group, which emits
            // nothing.
            if (supportMobileNumber == null) {
                composer.startReplaceGroup(-852074136)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-852074135)
                val drawableRes = R.drawable.ic_mobile_size_24_style_outline
                // The two changed calls are joined with a non-short-circuit or, so both run and
                // each updates its own slot. With a short-circuit or, a changed fragment would
                // skip the number's check, and the slot sequence would drift. The handler is then
                // rebuilt when either value differs.
                val changed = composer.changed(fragment) or composer.changed(supportMobileNumber)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = HelpSheetAction(fragment, supportMobileNumber, 0)
                    composer.updateRememberedValue(onClick)
                }
                // The mobile row shows the outline mobile icon and the number. Its handler is
                // HelpSheetAction index 0 over the fragment and the number.
                PropertyRowKt.PropertyRow(drawableRes, 0, composer, supportMobileNumber, onClick as () -> Unit)
                composer.endReplaceGroup()
            }

            val info2 = supportInfoState.value as ServiceDeskSupportInfo?
            val supportPhoneNumber: String? = info2?.supportPhoneNumber
            if (supportPhoneNumber == null) {
                composer.startReplaceGroup(-851837327)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-851837326)
                val drawableRes2 = R.drawable.ic_call_size_24_style_outline
                // The phone row's handler is a ProviderFactory with index 24, built once with no
                // key. It captures neither the fragment nor the number, and the row receives 384
                // instead of 0 as its Int argument.
                var onClick = composer.rememberedValue()
                if (onClick == Composer.Empty) {
                    onClick = ProviderFactory(24)
                    composer.updateRememberedValue(onClick)
                }
                PropertyRowKt.PropertyRow(drawableRes2, 384, composer, supportPhoneNumber, onClick as () -> Unit)
                composer.endReplaceGroup()
            }

            val info3 = supportInfoState.value as ServiceDeskSupportInfo?
            val supportEmail: String? = info3?.supportEmail
            if (supportEmail == null) {
                composer.startReplaceGroup(-851674422)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-851674421)
                val drawableRes3 = R.drawable.ic_mail_size_24_style_outline
                // The email handler is HelpSheetAction index 1, rebuilt when the fragment or the
                // address changes.
                val changed = composer.changed(fragment) or composer.changed(supportEmail)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = HelpSheetAction(fragment, supportEmail, 1)
                    composer.updateRememberedValue(onClick)
                }
                PropertyRowKt.PropertyRow(drawableRes3, 0, composer, supportEmail, onClick as () -> Unit)
                composer.endReplaceGroup()
            }

            // This spacer separates the contact rows from the buttons. It is always emitted, even
            // when every optional item is hidden.
            ScreenKt.VerticalSpacer(2.dp, composer, 6)

            val info4 = supportInfoState.value as ServiceDeskSupportInfo?
            val supportMobileNumber2: String? = info4?.supportMobileNumber
            if (supportMobileNumber2 == null) {
                composer.startReplaceGroup(-851389563)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-851389562)
                val buttonStyle1 = ButtonStyle.PRIMARY
                // The call button reuses the mobile number. When a mobile number is present, both
                // the mobile row and this button appear, and the button's handler is
                // HelpSheetAction index 2.
                val changed = composer.changed(fragment) or composer.changed(supportMobileNumber2)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = HelpSheetAction(fragment, supportMobileNumber2, 2)
                    composer.updateRememberedValue(onClick)
                }
                // Primary style, with size and modifier left to the button's defaults.
                MTSButtonKt.MTSButton("Позвонить", onClick as () -> Unit, null, null, false, false, null, buttonStyle1, null,
                    false, false, null, composer, 12582918, 0, 3964)

                composer.endReplaceGroup()
            }

            val info5 = supportInfoState.value as ServiceDeskSupportInfo?
            val reportErrorBlueprint: String? = info5?.reportErrorBlueprint
            if (reportErrorBlueprint == null) {
                composer.startReplaceGroup(-851012944)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-851012943)
                val buttonStyle2 = ButtonStyle.SECONDARY
                // The report button uses HelpSheetAction index 3 with the report blueprint string,
                // keyed on the fragment and that string.
                val changed = composer.changed(fragment) or composer.changed(reportErrorBlueprint)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = HelpSheetAction(fragment, reportErrorBlueprint, 3)
                    composer.updateRememberedValue(onClick)
                }
                MTSButtonKt.MTSButton("Сообщить об ошибке", onClick as () -> Unit, null, null, false, false, null, buttonStyle2,
                    null, false, false, null, composer, 12582918, 0, 3964)

                composer.endReplaceGroup()
            }

            val info6 = supportInfoState.value as ServiceDeskSupportInfo?
            val feedbackBlueprint: String? = info6?.feedbackBlueprint
            if (feedbackBlueprint == null) {
                composer.startReplaceGroup(-850465484)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-850465483)
                val buttonStyle3 = ButtonStyle.SECONDARY
                // The feedback button uses HelpSheetAction index 4 with the feedback blueprint
                // string. Like the report button, it is secondary style.
                val changed = composer.changed(fragment) or composer.changed(feedbackBlueprint)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = HelpSheetAction(fragment, feedbackBlueprint, 4)
                    composer.updateRememberedValue(onClick)
                }
                MTSButtonKt.MTSButton("Обратная связь", onClick as () -> Unit, null, null, false, false, null, buttonStyle3,
                    null, false, false, null, composer, 12582918, 0, 3964)

                composer.endReplaceGroup()
            }

            // The closing 8 dp spacer is always emitted as the column's last child.
            ScreenKt.VerticalSpacer(8.dp, composer, 6)

            // Closes the column, the only node this function opens.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // On skip, all rows and buttons keep their last recorded state, including their cached
            // handlers.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Builds the info sheet body: a full-width column with 20 dp horizontal padding holding two
     * sections. Each section is a sub-header, a 4 dp spacer, one clickable text and a 16 dp
     * spacer, in that order. The first text uses a VeltaLixFeedback handler built from the
     * fragment and the scope. The second uses ActionDispatcher index 11 over the fragment.
     */
    private fun b(first: Any?, second: Any?): Unit {
        val fragment = b as VeltaLixInfoFragment
        val scope = c as CoroutineScope
        val composer = first as Composer
        val flags = second as Int
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1109173277, flags, -1, "pages.veltaLix.VeltaLixInfoBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (VeltaLixInfoBottomSheet.kt:33)")
            }
            val fillMaxWidth = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
            // Children stack from the top, aligned to the start edge.
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)

            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth)

            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor_impl: Composer = Updater.constructor_impl(composer)
            ComposeUtils.setMeasurePolicy(ComposeUiNode.Companion, constructor_impl, columnMeasurePolicy, constructor_impl, currentCompositionLocalMap)
            Updater.set_impl_2(constructor_impl, materializeModifier,
                ComposeUtils.setCompositeKeyHash(ComposeUiNode.Companion, constructor_impl, currentCompositeKeyHashCode, constructor_impl))
            val columnScopeInstance = ColumnScopeInstance

            SmartInfoComposables.smartInfoSubHeader(composer, 6, "Обратная связь")
            ScreenKt.VerticalSpacer(4.dp, composer, 6)

            // The non-short-circuit or runs both changed calls, so both slots stay in step. The
            // feedback handler is rebuilt when either the fragment or the scope compares unequal.
            val changed = composer.changed(fragment) or composer.changed(scope)
            var onFeedback = composer.rememberedValue()
            if (changed || onFeedback == Composer.Empty) {
                // VeltaLixFeedback gets index 28 and captures both the fragment and the scope.
                onFeedback = VeltaLixFeedback(28, fragment, scope)
                composer.updateRememberedValue(onFeedback)
            }
            SmartInfoComposables.smartInfoClickableText("Задать вопрос или сообщить об ошибке", onFeedback as () -> Unit, composer, 6)
            ScreenKt.VerticalSpacer(16.dp, composer, 6)

            SmartInfoComposables.smartInfoSubHeader(composer, 6, "Инструкции и записи демо")
            ScreenKt.VerticalSpacer(4.dp, composer, 6)

            // The second handler needs only the fragment, so only a fragment change rebuilds it.
            val changedFragment = composer.changed(fragment)
            var onConfluence = composer.rememberedValue()
            if (changedFragment || onConfluence == Composer.Empty) {
                onConfluence = ActionDispatcher(fragment, 11)
                composer.updateRememberedValue(onConfluence)
            }
            SmartInfoComposables.smartInfoClickableText("Посмотреть в Confluence", onConfluence as () -> Unit, composer, 6)
            ScreenKt.VerticalSpacer(16.dp, composer, 6)
            // Closes the column after the last 16 dp spacer. This is the only node opened in this
            // function.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
