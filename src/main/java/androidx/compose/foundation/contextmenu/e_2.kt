/*
 * Builds parts of a search field and of a context menu item through one Function3 object, where
 * the kind field picks the behavior. Each constructor stores its captured values into the same six
 * untyped slots and fixes kind. invoke(p1, p2, p3) then casts those slots back to the types that
 * kind expects. It forwards them, with the three call-time arguments, to one of the typed invoke
 * overloads. Kind 0 delegates a context menu item to ContextMenuScope.a, kind 1 lays out the
 * search row with icon, placeholder, inner text field and clear icon, and kind 2 draws the
 * tappable cancel label.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.s0_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import colorlocals.ColorLocals
import colors.ColorPalette
import app.compose.ext.ModifierExtensions
import ru.telvolin.app.R
import search.SearchFieldStyle
import searchfield.CancelSearchAction
import typography.AppTypography
import typographylocals.TypographyLocals
import unnamed.CapturedAction
import unnamed.LayoutNodeUpdates

/**
 * Acts as a three-argument composable lambda; what each slot field holds depends on kind, so the
 * slots are only meaningful through the casts in invoke.
 */
class e_2 : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke: 0 is the context menu item, 1 the search decoration, and any
     * other value falls to the cancel-label branch.
     */
    @JvmField val kind: Int
    /**
     * status, text, onChange, label and state are untyped slots whose names do not match their
     * contents in every kind; for kind 0, status holds the Function2 and onChange holds the
     * Modifier.
     */
    @JvmField val status: Any?
    @JvmField val text: Any?
    @JvmField val enabled: Boolean
    @JvmField val onChange: Any?
    @JvmField val label: Any?
    @JvmField val state: Any?

    // Search field decoration box
    constructor(
        status: SearchFieldStyle?,
        text: String?,
        enabled: Boolean,
        onChange: Function1<*, *>?,
        label: String?,
        state: MutableState<*>?
    ) {
        this.kind = 1
        this.status = status
        this.text = text
        this.enabled = enabled
        this.onChange = onChange
        this.label = label
        this.state = state
    }

    // Context menu item
    constructor(
        onChange: Function2<*, *, *>?,
        status: ContextMenuScope?,
        text: Modifier?,
        enabled: Boolean,
        label: Function3<*, *, *, *>?,
        state: Function0<*>?
    ) {
        // Parameters are stored crosswise (onChange into status, status into text, text into
        // onChange) so the casts in the kind 0 branch read them back in the order
        // ContextMenuScope.a takes them.
        this.kind = 0
        this.status = onChange
        this.text = status
        this.onChange = text
        this.enabled = enabled
        this.label = label
        this.state = state
    }

    // Cancel button inside AnimatedVisibility
    constructor(
        enabled: Boolean,
        state: Function0<*>?,
        status: FocusManager?,
        text: Function1<*, *>?,
        onChange: Function1<*, *>?,
        label: MutableState<*>?
    ) {
        // The cancel overload takes the Function0 first, so the kind 2 branch of invoke reads
        // state before status.
        this.kind = 2
        this.enabled = enabled
        this.state = state
        this.status = status
        this.text = text
        this.onChange = onChange
        this.label = label
    }

    /**
     * A slot's type is fixed only by which constructor ran, so the casts below cannot be checked
     * by the compiler; a slot holding another type fails at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 differs per kind (menu colors, the inner text field lambda, or the
        // AnimatedVisibilityScope); p2 is always the Composer and p3 the changed flags.
        when (this.kind) {
            0 -> {
                // Only this branch returns the delegate's result; kinds 1 and 2 fall through to
                // Unit.
                return this.invoke(
                    status as Function2<*, *, *>?,
                    text as ContextMenuScope?,
                    onChange as Modifier?,
                    enabled,
                    label as Function3<*, *, *, *>?,
                    state as Function0<*>?,
                    p1 as ContextMenuColors?,
                    p2 as Composer?,
                    p3 as Int,
                )
            }

            1 -> {
                this.invoke(
                    p1 as Function2<Any?, Any?, Any?>,
                    p2 as Composer,
                    p3 as Int,
                    status as SearchFieldStyle,
                    text as String,
                    onChange as Function1<*, *>?,
                    label as String?,
                    state as MutableState<*>?,
                )
            }

            else -> {
                this.invoke(
                    state as Function0<*>?,
                    status as FocusManager?,
                    text as Function1<*, *>?,
                    onChange as Function1<*, *>?,
                    label as MutableState<*>?,
                    p1 as AnimatedVisibilityScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }
        }
        return Unit
    }


    /**
     * Pass-through: all nine arguments reach ContextMenuScope.a unchanged and in the same order.
     */
    operator fun invoke(
        element: Function2<*, *, *>?,
        menuState: ContextMenuScope?,
        modifier: Modifier?,
        enabled: Boolean,
        localMap: Function3<*, *, *, *>?,
        item: Function0<*>?,
        colors: ContextMenuColors?,
        composer: Composer?,
        changed: Int
    ) = ContextMenuScope.a(element, menuState, modifier, enabled, localMap, item, colors, composer, changed)

    /**
     * Emits a Row filling the available size with a search icon, a weighted Box holding the
     * optional placeholder and the inner text field, and a clear icon shown only while text is
     * non-empty. The clear icon's click is gated by the instance field enabled, not by a
     * parameter.
     */
    operator fun invoke(
        innerTextField: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
        textState: SearchFieldStyle,
        text: String,
        onIntent: Function1<*, *>?,
        label: String?,
        isFocused: MutableState<*>?,
    ) {
        var changed = changed
        // When bits 1–2 are zero the caller did not know whether innerTextField changed, so it is
        // compared here and 4 (changed) or 2 (same) is merged in; for example, changed 0 with the
        // same lambda instance becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
        }
        // The body runs whenever the masked flags differ from 18; with changed 18, 18 and 0x13 is
        // 18 and bit 0 is clear, so shouldExecute may skip and the else branch keeps the previous
        // output.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    246456914, changed, -1,
                    "controls.mts.MTSSearchField.<anonymous>.<anonymous> (MTSSearchField.kt:154)"
                )
            }
            val companion = Modifier.Companion_2
            // The fraction argument is defaulted, so the row fills the full size.
            val rowModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            val alignments = Alignment.Companion_2
            // Start arrangement with vertical centring makes the icons and the Box share the row's
            // centre line.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.start, alignments.centerVertically, composer, 48)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val rowConstructor = nodeCompanion.constructor
            // Each layout node opened with startReusableNode must be closed by endNode; the row's
            // endNode is the last one here, so everything emitted before it becomes a row child.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true on first composition, which creates a new node; on recomposition
            // the existing node is reused.
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            // The measure policy, composition locals, modifier and composite key hash are written
            // into the node before any children are emitted.
            LayoutNodeUpdates.applyMeasurePolicy(nodeCompanion, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            Updater.set_impl_2(
                rowComposer, rowMaterialized,
                LayoutNodeUpdates.applyCompositeKeyHash(nodeCompanion, rowComposer, rowKeyHash, rowComposer)
            )
            val rowScope = RowScopeInstance.INSTANCE
            val painter = PainterResources_androidKt.painterResource(
                R.drawable.ic_mts_search_view_icon,
                composer, 0
            )
            // Icon colour follows the style's ordinal: 0 reads searchIconColor from the palette in
            // ColorLocals, 1 uses a fixed colour, and any other ordinal ends in a throw.
            val color: Long = when (textState.ordinal) {
                0 -> {
                    // Distinct replace-group keys keep each branch's slots apart, so switching
                    // style does not mix the state of the two branches.
                    composer.startReplaceGroup(-916460901)
                    composer.startReplaceGroup(-1307031009)
                    val colorScheme = composer.consume(ColorLocals.localColors) as ColorPalette
                    composer.endReplaceGroup()
                    val searchIconColor = colorScheme.searchIconColor()
                    composer.endReplaceGroup()
                    searchIconColor
                }

                1 -> {
                    composer.startReplaceGroup(-916458689)
                    composer.endReplaceGroup()
                    ColorKt.Color(4293060075L)
                }

                else -> throw s0_2.h(composer, -916463229)
            }
            // A shared 4 dp spacing serves as end padding on the search icon and start padding on
            // the clear icon, keeping the text area 4 dp from each icon.
            val iconPadding = 4f
            IconKt.Icon_ww6aTOc_3(
                painter,
                "Search icon",
                PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, Dp.constructor_impl(iconPadding), 0.0f, 11, null),
                color,
                composer,
                432,
                0
            )
            // Weight 1 with fill defaulted lets the Box take whatever width the two icons leave.
            val boxModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            // Top-start alignment without propagating min constraints, so the placeholder and the
            // inner field both start at the Box's top-left and overlap.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.topStart, false)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
            val boxConstructor = nodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.constructor_impl(composer)
            LayoutNodeUpdates.applyMeasurePolicy(nodeCompanion, boxComposer, boxPolicy, boxComposer, boxLocalMap)
            Updater.set_impl_2(
                boxComposer, boxMaterialized,
                LayoutNodeUpdates.applyCompositeKeyHash(nodeCompanion, boxComposer, boxKeyHash, boxComposer)
            )
            val boxScope = BoxScopeInstance.INSTANCE
            if (text.length == 0) {
                // Placeholder while nothing has been typed
                composer.startReplaceGroup(-812675635)
                composer.startReplaceGroup(-1007903712)
                val typography = composer.consume(TypographyLocals.localTypography) as AppTypography
                composer.endReplaceGroup()
                val textStyle = typography.body.regular
                // Same ordinal switch as the icon colour, except that ordinal 0 reads
                // placeholderColor.
                val color2: Long = when (textState.ordinal) {
                    0 -> {
                        composer.startReplaceGroup(112339668)
                        composer.startReplaceGroup(-1307031009)
                        val colorScheme = composer.consume(ColorLocals.localColors) as ColorPalette
                        composer.endReplaceGroup()
                        val placeholderColor = colorScheme.placeholderColor()
                        composer.endReplaceGroup()
                        placeholderColor
                    }

                    1 -> {
                        composer.startReplaceGroup(112342105)
                        composer.endReplaceGroup()
                        ColorKt.Color(4293060075L)
                    }

                    else -> throw s0_2.h(composer, 112337082)
                }
                // Draws the label as centred body-regular text; 130042 marks which optional Text
                // parameters keep their defaults.
                TextKt.Text_Nvy7gAk(
                    label, null, color2, null, 0L, null, null, null, 0L, null,
                    TextAlign.box_impl(TextAlign.Companion.center_e0LSkKk), 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 130042
                )
                composer.endReplaceGroup()
            } else {
                // The empty group keeps the group structure balanced when no placeholder is drawn.
                composer.startReplaceGroup(-812210790)
                composer.endReplaceGroup()
            }
            // The inner field is called after the placeholder, so it is placed above it in the
            // Box; only the lambda's own bits (changed and 0xe) are passed on.
            innerTextField.invoke(composer, changed and 0xe)
            // Closes the Box, so the clear icon below becomes a Row sibling placed to the right of
            // the Box.
            composer.endNode()
            // The clear icon appears only when text has at least one character.
            if (text.length > 0) {
                composer.startReplaceGroup(1655427434)
                val painter2 = PainterResources_androidKt.painterResource(
                    R.drawable.ic_mts_search_view_clear, composer, 0
                )
                composer.startReplaceGroup(-1307031009)
                val colorScheme = composer.consume(ColorLocals.localColors) as ColorPalette
                composer.endReplaceGroup()
                val color3 = colorScheme.clearIconColor()
                val clearModifier = PaddingKt.`padding_qDBjuR0$default`(
                    companion, Dp.constructor_impl(iconPadding),
                    0.0f, 0.0f, 0.0f, 14, null
                )
                // onClear is rebuilt only on first composition or when onIntent changes; otherwise
                // the remembered instance is reused, so clickable receives the same object.
                val intentChanged = composer.changed(onIntent)
                var onClear = composer.rememberedValue()
                if (intentChanged || onClear === Composer.Companion_2.empty) {
                    onClear = CapturedAction(17, onIntent, isFocused)
                    composer.updateRememberedValue(onClear)
                }
                // A tap runs the remembered action, which captured onIntent and isFocused; clicks
                // are accepted only while enabled is true.
                IconKt.Icon_ww6aTOc_3(
                    painter2,
                    "Cancel search icon",
                    ModifierExtensions.clickable(clearModifier, onClear as Function0<*>, enabled),
                    color3,
                    composer,
                    48,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1655916180)
                composer.endReplaceGroup()
            }
            // Closes the Row opened at the top of this method.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws the centred cancel label used inside AnimatedVisibility; scope is accepted but not
     * read, and the click's enabled flag comes from the instance field.
     */
    operator fun invoke(
        statuschin: Function0<*>?,
        manager: FocusManager?,
        onCancel: Function1<*, *>?,
        addFile: Function1<*, *>?,
        state: MutableState<*>?,
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // When changed and 0x11 equals 16 the body may be skipped; any other value, for example 0,
        // runs it.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -329068201, changed, -1,
                    "controls.mts.MTSSearchField.<anonymous>.<anonymous> (MTSSearchField.kt:207)"
                )
            }
            // Typography and palette are read from composition locals, so a change in either
            // recomposes this label.
            composer.startReplaceGroup(-1007903712)
            val typo = composer.consume(TypographyLocals.localTypography) as AppTypography
            composer.endReplaceGroup()
            val textStyle = typo.body.regular
            composer.startReplaceGroup(-1307031009)
            val colorScheme = composer.consume(ColorLocals.localColors) as ColorPalette
            composer.endReplaceGroup()
            val onColor = colorScheme.cancelTextColor()
            val textAlign = TextAlign.Companion.center_e0LSkKk
            // The 8 dp start padding sits outside clickable, so it is not part of the touch area;
            // the 5 dp vertical padding added after clickable is.
            val cancelModifier = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(8f), 0.0f, 0.0f, 0.0f, 14, null
            )
            // The non-short-circuit or makes every changed call run and record its slot; the click
            // action is rebuilt when any of the four callbacks differs, while state is not
            // compared.
            val anyChanged = composer.changed(statuschin) or composer.changed(manager) or
                composer.changed(onCancel) or composer.changed(addFile)
            var onClick = composer.rememberedValue()
            if (anyChanged || onClick === Composer.Companion_2.empty) {
                // Argument order differs from the parameters here: addFile is passed before
                // onCancel.
                onClick = CancelSearchAction(statuschin, manager, addFile, onCancel, state)
                composer.updateRememberedValue(onClick)
            }
            val string = "Отмена"
            // The changed value 6 marks the constant string as static; 130040 marks the defaulted
            // optional Text parameters.
            TextKt.Text_Nvy7gAk(
                string,
                PaddingKt.`padding_VpY3zN4$default`(
                    ModifierExtensions.clickable(cancelModifier, onClick as Function0<*>, enabled),
                    0.0f,
                    Dp.constructor_impl(5f),
                    1,
                    null
                ),
                onColor, null, 0L, null, null, null, 0L, null,
                TextAlign.box_impl(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0,
                130040
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
