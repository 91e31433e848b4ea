/*
 * Packs the arguments of one of eight composable calls into one function object, so the call can
 * be replayed later with a new Composer. Each constructor writes the same eight argument slots and
 * either fixes kind or takes it from the caller. invoke then switches on kind to cast each slot
 * back and call the matching function. Because slot meanings shift with kind, a constructor and
 * the branch it feeds must agree on which value goes in which slot.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxKt
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Density
import app.theme.ThemeColors
import app.theme2.ButtonEnabledState
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.text.DesignSystemTypography
import app.ui.text.TextSizeUnit
import button.ButtonComposables
import calendar.CalendarThemed

/**
 * Restartable composable body: [kind] selects which composable is invoked again
 * with the captured arguments and the given composer and changed flags.
 */
class ContextMenuItemLambda : (Composer, Int) -> Any? {
    /**
     * Values 0 to 6 pick a named branch, and every other value, including negatives, runs the else
     * branch.
     */
    val kind: Int



    /**
     * Kinds 0 to 5 keep a click callback here, kind 6 keeps a composable lambda and the else
     * branch keeps a nullable Int. The modifier slot also shifts: it holds ThemeColors for kind 6
     * and ButtonStyle for the else branch.
     */
    val second: Any?
    val modifier: Any?
    val enabled: Boolean
    /**
     * Kinds 0 to 5 pass this unchanged next to the invoke changed value. Kind 6 and the else
     * branch set its lowest bit and pass it through updateChangedFlags instead.
     */
    val flags: Int
    val extraFlags: Int
    /**
     * Holds a String for kind 0 and the else branch, a ToggleableState for kinds 1 and 3, a scope
     * for kinds 2 and 4, IconButtonColors for kind 5 and a TextSizeUnit for kind 6.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        first: String,
        enabled: Boolean,
        third: Any?,
        modifier: Any?,
        fourth: Any?,
        second: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        // With kind 0 this feeds branch 0, and with any kind outside 0 to 6 it feeds the else
        // branch; both of those branches read first as a String.
        this.kind = kind



        this.first = first
        this.enabled = enabled
        this.third = third
        this.modifier = modifier
        this.fourth = fourth
        this.second = second
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Fits kinds 1 and 3. Kind 1 reads third as an interaction source and fourth as colors, and
     * kind 3 reads them the other way round, so both slots stay untyped here.
     */
    constructor(
        first: ToggleableState,
        second: Function0<*>?,
        modifier: Modifier,
        enabled: Boolean,
        third: Any?,
        fourth: Any?,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        this.kind = kind



        this.first = first
        this.second = second
        this.modifier = modifier
        this.enabled = enabled
        this.third = third
        this.fourth = fourth
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Fits kinds 2 and 4, which differ only in the scope type first is cast to.
     */
    constructor(
        first: Any?,
        enabled: Boolean,
        second: Function0<*>,
        modifier: Modifier,
        third: ScrollState,
        fourth: Function3<*, *, *, *>,
        flags: Int,
        extraFlags: Int,
        kind: Int
    ) {
        this.kind = kind



        this.first = first
        this.enabled = enabled
        this.second = second
        this.modifier = modifier
        this.third = third
        this.fourth = fourth
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Always yields kind 6. Note that the modifier slot carries ThemeColors here.
     */
    constructor(
        first: TextSizeUnit,
        third: Density,
        enabled: Boolean,
        modifier: ThemeColors,
        fourth: DesignSystemTypography,
        second: Function2<*, *, *>,
        flags: Int,
        extraFlags: Int
    ) {
        this.kind = 6



        this.first = first
        this.third = third
        this.enabled = enabled
        this.modifier = modifier
        this.fourth = fourth
        this.second = second
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Always yields kind 5, with the colors in first and the click callback in second.
     */
    constructor(
        second: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        first: IconButtonColors,
        third: MutableInteractionSource?,
        fourth: Function2<*, *, *>,
        flags: Int,
        extraFlags: Int
    ) {
        this.kind = 5



        this.second = second
        this.modifier = modifier
        this.enabled = enabled
        this.first = first
        this.third = third
        this.fourth = fourth
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Replays the stored call with the given composer. Only kinds 0 to 5 forward changed and
     * return the callee's result; kind 6 and the else branch ignore changed and return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Kinds 0 to 5 cast to nullable types, so a null slot reaches the callee. Kind 6 and the
        // else branch cast most slots to non-null types, so a null there throws before the call.
        when (this.kind) {
            0 -> return ContextMenuUiKt.h(
                this.first as String?,
                this.enabled,
                this.third as ContextMenuColors?,
                this.modifier as Modifier?,
                this.fourth as Function3<*, *, *, *>?,
                this.second as Function0<*>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            1 -> return CheckboxKt.c(
                this.first as ToggleableState?,
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.enabled,
                this.third as MutableInteractionSource?,
                this.fourth as CheckboxColors?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            2 -> return ExposedDropdownMenuBoxScope.a(
                this.first as ExposedDropdownMenuBoxScope?,
                this.enabled,
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.third as ScrollState?,
                this.fourth as Function3<*, *, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            3 -> return androidx.compose.material3.CheckboxKt.b(
                this.first as ToggleableState?,
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.enabled,
                this.third as androidx.compose.material3.CheckboxColors?,
                this.fourth as MutableInteractionSource?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            4 -> return androidx.compose.material3.ExposedDropdownMenuBoxScope.a(
                this.first as androidx.compose.material3.ExposedDropdownMenuBoxScope?,
                this.enabled,
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.third as ScrollState?,
                this.fourth as Function3<*, *, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            5 -> return IconButtonKt.d(
                this.second as Function0<*>?,
                this.modifier as Modifier?,
                this.enabled,
                this.first as IconButtonColors?,
                this.third as MutableInteractionSource?,
                this.fourth as Function2<*, *, *>?,
                this.flags,
                this.extraFlags,
                composer,
                changed
            )

            6 -> {
                // flags or 1 sets the lowest bit before updateChangedFlags. For example, a stored
                // 6 becomes 7 and a stored 7 stays 7. extraFlags goes through untouched.
                CalendarThemed(
                    this.first as TextSizeUnit,
                    this.third as Density,
                    this.enabled,
                    this.modifier as ThemeColors,
                    this.fourth as DesignSystemTypography,
                    this.second as @Composable () -> Unit,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    this.extraFlags
                )
                return Unit
            }

            else -> {
                // Unlike kind 6, this branch also runs extraFlags through updateChangedFlags, but
                // without setting its lowest bit.
                ButtonComposables.ButtonContent(
                    this.first as String,
                    this.enabled,
                    this.third as ButtonEnabledState,
                    this.modifier as ButtonStyle,
                    this.fourth as ButtonSize,
                    this.second as Int?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
                    RecomposeScopeImplKt.updateChangedFlags(this.extraFlags)
                )
                return Unit
            }
        }
    }
}
