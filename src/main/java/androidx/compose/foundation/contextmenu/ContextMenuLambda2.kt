/*
 * Captures the arguments of one of fifteen composable calls, so the call can be rerun later with a
 * new Composer. Each constructor writes the same six slots, either fixing kind or taking it from
 * the caller. invoke switches on kind to cast the slots back and call the matching function. Kinds
 * 0 to 6 forward the invoke changed value and return the callee's result. Kinds 7 and above build
 * a changed mask from a stored field and return Unit. Slot meanings shift with kind, so a
 * constructor and its branch must list values in the same order.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material.Colors
import androidx.compose.material.MaterialThemeKt
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.PopupPositionProvider
import controls.common.Tooltip
import controls.common.user.Subtitle
import controls.screen.Actions
import controls.screen.BottomScreenRoundedColumn
import java.time.Month
import pages.forms.DepartmentItem
import pages.ppinfo.PPInfoProductCard
import pages.searchUser.AbsenceMonth
import product.PPInfoListProduct
import app.compose.PickerLayouts
import popup.TooltipDirection
import department.DepartmentModel
import viewmodels.forms.DepartmentsSearchableViewModel

/**
 * Restartable composable body: [kind] selects which composable is invoked again
 * with the captured arguments and the given composer and changed flags.
 */
class ContextMenuLambda2 : (Composer, Int) -> Any? {
    /**
     * Values 0 to 13 select named branches. Any other value, including the 14 set by the array
     * constructor, runs the else branch.
     */
    val kind: Int



    /**
     * Despite the name, this slot holds Shapes for kind 4, Typography for kind 6 and ScrollState
     * for kind 7. Every other kind stores a Modifier here.
     */
    val modifier: Any?
    val flags: Int
    /**
     * Its type depends on kind: for example, a PopupPositionProvider for kind 0, a Month for kind
     * 13 and an array for the else branch. The receiver scopes of kinds 7 and 10 also travel in
     * this slot.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val extraFlags: Int

    constructor(
        modifier: Modifier,
        flags: Int,
        first: Month,
        second: List<*>,
        third: List<*>,
        extraFlags: Int
    ) {
        // Here flags is a plain Int argument of AbsenceMonth, not a changed mask. The mask travels
        // in extraFlags, which branch 13 ORs with 1.
        this.kind = 13



        this.modifier = modifier
        this.flags = flags
        this.first = first
        this.second = second
        this.third = third
        this.extraFlags = extraFlags
    }

    constructor(
        modifier: Modifier,
        first: Selection?,
        third: Function1<*, *>,
        second: Function2<*, *, *>,
        flags: Int,
        extraFlags: Int
    ) {
        // Always kind 3. The one-argument function goes in third and the two-argument function in
        // second, the slots branch 3 reads them from.
        this.kind = 3



        this.modifier = modifier
        this.first = first
        this.third = third
        this.second = second
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        modifier: Modifier,
        first: Any?,
        second: Any?,
        third: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        // Fits kinds whose modifier slot is a real Modifier and whose other slots vary, such as 0,
        // 8 and 11. The caller must pass a kind whose casts fit the values.
        this.kind = kind



        this.modifier = modifier
        this.flags = flags
        this.first = first
        this.second = second
        this.third = third
        this.extraFlags = extraFlags
    }

    constructor(
        first: Painter,
        second: ColorProducer?,
        third: String?,
        modifier: Modifier,
        flags: Int,
        extraFlags: Int
    ) {
        // Always kind 5, replayed with a nullable ColorProducer and a nullable String.
        this.kind = 5



        this.first = first
        this.second = second
        this.third = third
        this.modifier = modifier
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        first: PPInfoListProduct,
        modifier: Modifier,
        third: TextStyle,
        second: Function0<*>,
        flags: Int,
        extraFlags: Int
    ) {
        // Always kind 12. The callback in second is cast to () -> Unit when replayed.
        this.kind = 12



        this.first = first
        this.modifier = modifier
        this.third = third
        this.second = second
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Color,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        // Typing third as Color fits kinds 9 and 10, which both read it as a Color. flags is a
        // plain argument for kind 9 but the changed mask for kind 10.
        this.kind = kind



        this.first = first
        this.modifier = modifier
        this.second = second
        this.third = third
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        first: Any?,
        second: Any?,
        modifier: Any?,
        third: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        // Fully untyped, so it can serve kinds whose modifier slot is not a Modifier, such as 4, 6
        // and 7.
        this.kind = kind



        this.first = first
        this.second = second
        this.modifier = modifier
        this.third = third
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        second: Function0<*>,
        modifier: Modifier,
        first: LazyLayoutPrefetchState,
        third: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        // Serves the two LazyLayout kinds. Kind 1 reads third as a two-argument function, and kind
        // 2 reads it as a LazyLayoutMeasurePolicy.
        this.kind = kind



        this.second = second
        this.modifier = modifier
        this.first = first
        this.third = third
        this.flags = flags
        this.extraFlags = extraFlags
    }

    // The second callback is accepted but not kept.
    constructor(
        first: Array<Any>,
        flags: Int,
        third: Function1<*, *>,
        modifier: Modifier,
        unused: Function1<*, *>,
        second: Shape,
        extraFlags: Int
    ) {
        // Fixes kind 14, which no named branch matches, so invoke always takes the else branch for
        // this shape.
        this.kind = 14



        this.first = first
        this.flags = flags
        this.third = third
        this.modifier = modifier
        this.second = second
        this.extraFlags = extraFlags
    }

    /**
     * Kinds 0 to 6 cast to nullable types, so a null slot reaches the callee. Later kinds cast to
     * non-null types and throw on a null slot.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Any? {
        when (this.kind) {
            0 -> return ContextMenuUiKt.b(
                this.first as PopupPositionProvider?,
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.third as Function1<*, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            1 -> return LazyLayoutKt.c(
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.first as LazyLayoutPrefetchState?,
                this.third as Function2<*, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            2 -> return LazyLayoutKt.d(
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.first as LazyLayoutPrefetchState?,
                this.third as LazyLayoutMeasurePolicy?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            3 -> return SelectionContainerKt.i(
                this.modifier as Modifier?,
                this.first as Selection?,
                this.third as Function1<*, *>?,
                this.second as Function2<*, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            4 -> return MaterialThemeKt.a(
                this.first as Colors?,
                this.second as Typography?,
                this.modifier as Shapes?,
                this.third as Function2<*, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            5 -> return IconKt.f(
                this.first as Painter?,
                this.second as ColorProducer?,
                this.third as String?,
                this.modifier as Modifier?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            // Keeps the slot positions of kind 4, but second and modifier swap roles: here they
            // hold Shapes and Typography instead of Typography and Shapes.
            6 -> return androidx.compose.material3.MaterialThemeKt.d(
                this.first as ColorScheme?,
                this.second as androidx.compose.material3.Shapes?,
                this.modifier as androidx.compose.material3.Typography?,
                this.third as Function2<*, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            7 -> {
                // flags or 1 sets the lowest bit before updateChangedFlags. For example, a stored
                // 0 becomes 1 and a stored 5 stays 5. extraFlags is passed through as stored.
                Tooltip(
                    this.first as RowScope,
                    this.second as String,
                    this.modifier as ScrollState,
                    this.third as TooltipDirection,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            8 -> {
                DepartmentItem(
                    this.modifier as Modifier,
                    this.first as DepartmentsSearchableViewModel,
                    this.second as DepartmentModel,
                    this.third as Shape,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            9 -> {
                // Here flags is the fifth argument of Subtitle, and the lowest bit is set on
                // extraFlags instead. For example, an extraFlags of 2 becomes 3.
                Subtitle(
                    this.first as String,
                    this.modifier as Modifier,
                    this.second as TextStyle,
                    this.third as Color,
                    this.flags,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.extraFlags or 1)
                )
                return Unit
            }

            10 -> {
                Actions(
                    this.first as BoxScope,
                    this.modifier as Modifier,
                    this.second as List<*>,
                    this.third as Color,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            11 -> {
                // The callee takes the arrangement before the alignment, so second is passed ahead
                // of first.
                BottomScreenRoundedColumn(
                    this.modifier as Modifier,
                    this.second as Arrangement.Vertical,
                    this.first as Alignment.Horizontal,
                    this.third as @Composable ColumnScope.() -> Unit,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            12 -> {
                PPInfoProductCard(
                    this.first as PPInfoListProduct,
                    this.modifier as Modifier,
                    this.third as TextStyle,
                    this.second as () -> Unit,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            13 -> {
                // flags is passed as the Int argument after modifier, and the mask comes from
                // extraFlags with its lowest bit set.
                AbsenceMonth(
                    this.modifier as Modifier,
                    this.flags,
                    this.first as Month,
                    this.second as List<*>,
                    this.third as List<*>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.extraFlags or 1)
                )
                return Unit
            }

            else -> {
                // Reached for kind 14 and any other unmatched value. flags becomes the Int
                // argument after the array, and the mask comes from extraFlags with its lowest bit
                // set.
                PickerLayouts.WheelPicker(
                    this.first as Array<Any>,
                    this.flags,
                    this.third as (Int) -> Unit,
                    this.modifier as Modifier,
                    this.second as Shape,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.extraFlags or 1)
                )
                return Unit
            }
        }
    }
}
