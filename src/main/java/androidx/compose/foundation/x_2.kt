/*
 * Packs several composable call sites into one Function3 whose kind field decides what invoke(p1,
 * p2, p3) does with three stored slots and a stored boolean. Kinds 0, 1 and 2 cast the slots and
 * forward them, with the Modifier and Composer arguments, to ClickableKt.c, ToggleableKt.a and
 * TextFieldScrollKt.b. Every other kind renders the add-files bottom sheet content for a
 * LazyItemScope item. Slot values are fixed at construction, so one instance always makes the same
 * call.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.ToggleableKt
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.input.internal.selection.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import pages.easterEgg.DismissableState
import app.forms.FormFileItem
import pages.bottomSheet.BottomSheetAddFilesScreen
import pages.bottomSheet.BottomSheetFormContentFragment

/**
 * Slot types depend on kind and are only recovered through the casts in the matching branch of
 * invoke.
 */
class x_2 : Function3<Any?, Any?, Any?, Any?> {

    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val enabled: Boolean

    constructor(primary: Any?, enabled: Boolean, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.enabled = enabled
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Both constructors store the same fields; they differ only in whether the boolean or the
     * first slot comes first.
     */
    constructor(enabled: Boolean, primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * p1 is a Modifier for kinds 0–2 but a LazyItemScope otherwise; p2 is the Composer and p3 the
     * changed flags in every case. Kinds 0–2 return the delegate's result, and the last kind
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> invoke(
                primary as String?,
                enabled,
                secondary as Role?,
                tertiary as Function0<*>?,
                p1 as Modifier?,
                p2 as Composer?,
                p3 as Int
            )
            1 -> invoke(
                primary as ToggleableState?,
                enabled,
                secondary as Role?,
                tertiary as Function0<*>?,
                p1 as Modifier?,
                p2 as Composer?,
                p3 as Int
            )
            2 -> invoke(
                primary as TextFieldScrollerPosition?,
                enabled,
                secondary as OverscrollEffect?,
                tertiary as MutableInteractionSource?,
                p1 as Modifier?,
                p2 as Composer?,
                p3 as Int,
            )
            else -> invoke(
                primary as BottomSheetFormContentFragment?,
                secondary as MutableState<*>?,
                tertiary as State<*>?,
                enabled,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
        }
    }

    operator fun invoke(
        textFieldState: TextFieldScrollerPosition?,
        enabled: Boolean,
        overscrollEffect: OverscrollEffect?,
        interactionSource: MutableInteractionSource?,
        modifierWithoutOffset: Modifier?,
        composer: Composer?,
        changed: Int
    ) = TextFieldScrollKt.b(
        textFieldState,
        enabled,
        overscrollEffect,
        interactionSource,
        modifierWithoutOffset,
        composer,
        changed
    )

    /**
     * Toggleable path: the arguments go to ToggleableKt.a in the order received.
     */
    operator fun invoke(p1: ToggleableState?, p2: Boolean, p3: Role?, p4: Function0<*>?, modifier: Modifier?, composer: Composer?, changed: Int) =
        ToggleableKt.a(p1, p2, p3, p4, modifier, composer, changed)

    operator fun invoke(
        element: BottomSheetFormContentFragment?,
        formState: MutableState<*>?,
        data: State<*>?,
        enabled: Boolean,
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ): Any {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1756313050, changed, -1,
                    "pages.bottomSheet.BottomSheetFormContentFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomSheetFormContentFragment.kt:81)"
                )
            }
            // The file slot is created once with null and has no keys, so it survives
            // recompositions of this item and is shared by both lambdas below.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Companion_2.empty) {
                remembered = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
                composer.updateRememberedValue(remembered)
            }
            val fileState = remembered as MutableState<*>
            // 1 once a file has been stored in the remembered state
            val hasFile = if ((fileState.value as FormFileItem?) == null) 0 else 1
            // Reading fileState.value above subscribes this scope, so storing or clearing a file
            // recomputes hasFile. The first lambda captures element, formState, data, fileState
            // and enabled; the second captures only fileState.
            BottomSheetAddFilesScreen.content(
                ComposableLambdaKt.rememberComposableLambda(
                    1286680203, true,
                    c_2(4, element, formState, data, fileState, enabled),
                    composer, 54
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1337365196, true, DismissableState(fileState, 2),
                    composer, 54
                ),
                hasFile,
                composer,
                432
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Clickable path: ClickableKt.c takes the boolean first, so p2 is passed before p1.
     */
    operator fun invoke(p1: String?, p2: Boolean, p3: Role?, p4: Function0<*>?, modifier: Modifier?, composer: Composer?, changed: Int) =
        ClickableKt.c(p2, p1, p3, p4, modifier, composer, changed)
}
