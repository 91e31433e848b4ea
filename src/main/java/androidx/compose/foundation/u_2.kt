/*
 * Stores a case number, a changed-flags integer and three captured objects, and on
 * invoke(composer, int) runs one of 30 branches, each calling a composable with those objects cast
 * back to their types. Cases 0–13 forward to library functions, pass the stored flags plus the two
 * call arguments, and return what those functions return. Cases 14 and above call app composables
 * with the composer and a recomputed flags value, then return UnitValue.INSTANCE. The two
 * secondary constructors fix the case number and place their parameters into the arg fields so
 * that the matching branch reads them back in the original parameter order.
 */
package androidx.compose.foundation

import android.view.View
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.AlertDialogKt
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.BackdropValue
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.compose.NavBackStackEntryProviderKt
import app.tasks2.BaseActivity
import buttons.RowActions
import calendar.MonthHeader
import app.chat2.ChatScreen
import chatui.FooterState
import components.FeedbackSheet
import components.ListBlock
import core.UnitValue
import dialogmodels.DialogContent
import dialogs.ConfirmDialog
import functions.Action
import functions.MenuContent
import functions.ScopedContent
import functions.SuspendFunction2
import functions.ValueCallback2
import java.time.YearMonth
import menu.MenuDividerKt
import navigation.NavEntry
import navigation.NavigationController
import pickers.LabeledField
import pickers.MonthPicker
import ppinfo.ProductScreen
import pages.print.PrintComputerScreen
import products.ProductInfo
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.print.PrintComputerViewModel
import widgets.IndicatorItem
import widgets.ItemIndicator
import widgets.TitleLabel

// Composable restart callback; caseIndex selects which captured composable call runs.
class u_2(
    @JvmField val changedFlags: Int, caseIndex: Int, arg1: Any?, arg2: Any?, arg3: Any?
) : SuspendFunction2 {
    /**
     * Selects the branch in invoke. Indices 0–28 each have their own branch, and any other value,
     * including negative ones, falls through to the confirm dialog.
     */
    @JvmField val caseIndex: Int = caseIndex
    /**
     * The three captures have no fixed type, and each branch casts them. The objects given at
     * construction must therefore match the chosen branch, or invoke throws; casting null to a
     * non-null type also throws.
     */
    @JvmField val arg1: Any? = arg1
    @JvmField val arg2: Any? = arg2
    @JvmField val arg3: Any? = arg3

    /**
     * Routes to case 21. The first parameter is stored in arg2 and the second in arg1, and case 21
     * reads arg2 first, so MonthButton receives them in this constructor's parameter order.
     */
    constructor(
        arg2: String, // month
        arg1: String, // year
        arg3: Action, changedFlags: Int
    ) : this(
        caseIndex = 21,
        changedFlags = changedFlags,
        arg1 = arg1,
        arg2 = arg2,
        arg3 = arg3
    )

    /**
     * Routes to case 17 through a crossed mapping: the List ends up in arg3, the String in arg2
     * and the Modifier in arg1. Case 17 casts them back in exactly that arrangement, so changing
     * either side alone breaks the casts.
     */
    constructor(
        arg2: List<*>, arg1: String, arg3: Modifier, changedFlags: Int
    ) : this(
        caseIndex = 17,
        changedFlags = changedFlags,
        arg1 = arg3,
        arg2 = arg1,
        arg3 = arg2
    )

    override fun invoke(p1: Any?, p2: Any?): Any {
        // c is the stored flags with the lowest bit set, passed through updateChangedFlags. It is
        // computed once per invoke, before the branch is chosen, but only cases 14 and above use
        // it; cases 0–13 pass changedFlags unchanged.
        val c = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
        return when (caseIndex) {
            // Every branch casts p1 to Composer and p2 to Int, so invoke must be called with
            // arguments of those types.
            0 -> CanvasKt.a(
                arg1 as Modifier,
                arg2 as String,
                arg3 as ValueCallback2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            1 -> DefaultTextContextMenuDropdownProvider_androidKt.d(
                arg1 as TextContextMenuSession,
                arg2 as TextContextMenuDataProvider,
                arg3 as Action,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            2 -> BasicTextContextMenuProviderKt.f(
                arg1 as ProvidableCompositionLocal<TextContextMenuDataProvider?>,
                arg2 as MenuContent,
                arg3 as SuspendFunction2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            3 -> AndroidSelectionHandles_androidKt.c(
                arg1 as OffsetProvider,
                arg2 as Alignment,
                arg3 as SuspendFunction2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            4 -> AlertDialogKt.e(
                arg1 as ColumnScope, arg2 as SuspendFunction2, arg3 as SuspendFunction2, changedFlags, p1 as Composer, p2 as Int
            )

            5 -> BackdropScaffoldKt.a(
                arg1 as BackdropValue,
                arg2 as SuspendFunction2,
                arg3 as SuspendFunction2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            6 -> ExposedDropdownMenu_androidKt.a(
                arg1 as View,
                arg2 as Density,
                arg3 as Action,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            7 -> SegmentedButtonKt.i(
                arg1 as SuspendFunction2,
                arg2 as SuspendFunction2,
                arg3 as PaddingValues,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            8 -> TimePickerDialogKt.c(
                arg1 as SuspendFunction2, arg2 as SuspendFunction2, arg3 as ScopedContent, changedFlags, p1 as Composer, p2 as Int
            )

            // Case 9 passes arg2 and arg3 without a cast, and case 10 does so for arg2, so any
            // value, including null, reaches the callee unchanged.
            9 -> ComposableLambdaImpl.m(
                arg1 as ComposableLambdaImpl, arg2, arg3, changedFlags, p1 as Composer, p2 as Int
            )

            10 -> RetainedValuesStoreRegistry.b(
                arg1 as RetainedValuesStoreRegistry,
                arg2,
                arg3 as SuspendFunction2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            11 -> LifecycleEffectKt.a(
                arg1 as LifecycleOwner,
                arg2 as LifecycleResumePauseEffectScope,
                arg3 as ValueCallback2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            12 -> LifecycleEffectKt.f(
                arg1 as LifecycleOwner,
                arg2 as LifecycleStartStopEffectScope,
                arg3 as ValueCallback2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            13 -> NavBackStackEntryProviderKt.c(
                arg1 as NavEntry,
                arg2 as SaveableStateHolder,
                arg3 as SuspendFunction2,
                changedFlags,
                p1 as Composer,
                p2 as Int
            )

            14 -> {
                // From this branch on, each call's result is discarded and the branch returns
                // UnitValue.INSTANCE.
                MenuDividerKt.Clickable(
                    arg1 as Modifier, arg2 as String, arg3 as Action, p1 as Composer, c
                )
                UnitValue.INSTANCE
            }

            15 -> {
                (arg1 as BaseActivity).provideLocals(
                    arg2 as NavigationController, arg3 as SuspendFunction2, p1 as Composer, c
                )
                UnitValue.INSTANCE
            }

            16 -> {
                (arg1 as FeedbackSheet).Content(
                    arg2 as FeedbackBottomSheetViewModel, arg3 as Action, p1 as Composer, c
                )
                UnitValue.INSTANCE
            }

            17 -> {
                // The argument order comes from the second secondary constructor: arg3 holds the
                // List, arg2 the String and arg1 the Modifier.
                ListBlock.Content(arg3 as List<*>, arg2 as String, arg1 as Modifier, p1 as Composer, c)
                UnitValue.INSTANCE
            }

            18 -> {
                TitleLabel.Label(arg1 as Modifier, arg2 as String, arg3 as Color, p1 as Composer, c)
                UnitValue.INSTANCE
            }

            19 -> {
                ItemIndicator.Indicator(arg1 as Modifier, arg2 as IndicatorItem, arg3 as Color, p1 as Composer, c)
                UnitValue.INSTANCE
            }

            20 -> {
                RowActions.ActionButton(arg1 as RowScope, arg2 as String, arg3 as Action, p1 as Composer, c)
                UnitValue.INSTANCE
            }

            21 -> {
                // arg2 goes first because the first secondary constructor stored its first
                // parameter there.
                MonthHeader.MonthButton(arg2 as String, arg1 as String, arg3 as Action, p1 as Composer, c)
                UnitValue.INSTANCE
            }

            22 -> {
                // Cases 22–24 all call into ChatScreen, but 22 and 23 expect a ChatViewModel in
                // arg2 while 24 expects a List there. The captures for each index therefore differ
                // even though the target object is shared.
                ChatScreen.ChatFooter(
                    arg1 as ColumnScope,
                    arg2 as ChatViewModel,
                    arg3 as FooterState,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            23 -> {
                ChatScreen.ChatMessages(
                    arg1 as Density,
                    arg2 as ChatViewModel,
                    arg3 as LazyListState,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            24 -> {
                ChatScreen.MessageItems(
                    arg1 as Density,
                    arg2 as List<*>,
                    arg3 as LazyListState,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            25 -> {
                ProductScreen.ProductOverlay(
                    arg1 as BoxScope,
                    arg2 as ProductInfo,
                    arg3 as PPInfoProductViewModel,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            26 -> {
                // Because of type erasure, this cast checks only that arg2 is a State, not its
                // value type.
                PrintComputerScreen.PrinterSection(
                    arg1 as ColumnScope,
                    arg2 as State<*>,
                    arg3 as PrintComputerViewModel,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            27 -> {
                // arg1 and arg3 are both Modifiers, so swapping them at construction still passes
                // every cast; only their position tells them apart.
                LabeledField.Field(
                    arg1 as Modifier,
                    arg2 as String,
                    arg3 as Modifier,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            28 -> {
                // Both callbacks are Actions, so, as in case 27, their order at construction is
                // the only thing that distinguishes them.
                MonthPicker.MonthSelector(
                    arg1 as YearMonth,
                    arg2 as Action,
                    arg3 as Action,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }

            else -> {
                // This is the fallback for every index not matched above. A mistyped index lands
                // here, and the casts to DialogContent and Action then throw unless the captures
                // happen to fit.
                ConfirmDialog.Show(
                    arg1 as DialogContent,
                    arg2 as Action,
                    arg3 as Action,
                    p1 as Composer,
                    c
                )
                UnitValue.INSTANCE
            }
        }
    }
}
