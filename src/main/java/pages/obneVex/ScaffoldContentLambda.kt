package pages.obneVex

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.SelectableTextKt
import controls.BottomInsetSpacerKt
import controls.screen.ScreenScaffoldKt
import pages.coworking.CoworkingSchemaView
import coworking.reservation.CoworkingReservationModel
import app.theme.ThemeColors
import app.compose.locals.CompositionLocals
import app.ui.text.DesignSystemTypography
import typographylocals.TypographyLocals
import unnamed.ComposeUtils

// Scaffold content shared by several screens; `kind` selects which screen's body is rendered.
class ScaffoldContentLambda(
    private val contentState: State<*>,
    private val kind: Int
) : (Any?, Any?, Any?, Any?, Any?) -> Any {

    /**
     * Argument order is fixed by the scaffold's content slot: scope, two Dp values, composer, then
     * change flags. Kind 0 renders the description body, and every other kind renders the
     * coworking reservation schema.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any {
        return when (kind) {

            0 -> {
                val scope = o as ColumnScope
                val contentPadding = o1 as Dp
                val topSpacing = o2 as Dp
                val composer = o3 as Composer
                val changed = o4 as Int
                var changed1 = changed
                // When the caller leaves contentPadding's flags undecided, its value is compared
                // with the last composition: 32 marks it different, 16 unchanged. For example,
                // changed = 0 with a new padding gives changed1 = 32.
                if ((changed and 0x30) == 0) {
                    changed1 = changed1 or (if (composer.changed(contentPadding.value)) 32 else 16)
                }
                // Same check for topSpacing, one slot higher: 256 marks it different, 128
                // unchanged.
                if ((changed and 0x180) == 0) {
                    changed1 = changed1 or (if (composer.changed(topSpacing.value)) 256 else 128)
                }
                // The body is skipped only when the masked flags report the Dp arguments unchanged
                // and bit 0, which forces execution, is clear. A skipped body must still end with
                // skipToGroupEnd.
                if (composer.shouldExecute((changed1 and 0x491) != 1168, changed1 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            166052193,
                            changed1,
                            -1,
                            "pages.obneVex.ObneVexEntityDescriptionScreen.<anonymous> (ObneVexEntityDescriptionScreen.kt:27)"
                        )
                    }

                    // The scroll position is remembered in this group, so it survives
                    // recomposition but restarts at 0 once the group leaves composition.
                    val localContentColor = ScrollKt.rememberScrollState(0, composer, 0, 1)
                    val localTextStyle = Modifier.fillMaxSize()
                    val background = localTextStyle.verticalScroll(localContentColor)

                    composer.startReplaceGroup(-1307031009)
                    val colors = composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()

                    // Background and padding come after verticalScroll, so they apply to the
                    // scrolled content and move with it.
                    val dimens = background
                        .background(colors.color19)
                        .padding(horizontal = 20.dp)

                    val columnTypeKey = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0
                    )

                    val resolvedColor = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val composedModifier = resolvedColor.hashCode()

                    val snapshot = composer.currentCompositionLocalMap
                    val finalModifier = ComposedModifierKt.materializeModifier(composer, dimens)

                    val nodeToComposeFn = ComposeUiNode.Constructor
                    val applierOptional = composer.applier
                    // Node emission needs an applier; without one the call fails before any node
                    // is created.
                    if (applierOptional == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()

                    // A new column node is created only while inserting. On recomposition the
                    // existing node is reused and only updated.
                    composer.inserting.takeIf { it }?.let {
                        composer.createNode(nodeToComposeFn)
                    } ?: composer.useNode()

                    val constructed = Updater.constructor_impl(composer)


                    ComposeUtils.setLayoutState(
                        ComposeUiNode.Companion,
                        constructed,
                        columnTypeKey,
                        constructed,
                        snapshot
                    )


                    Updater.set_impl_2(
                        constructed,
                        finalModifier,
                        ComposeUtils.buildModifierUpdater(
                            ComposeUiNode.Companion,
                            constructed,
                            composedModifier,
                            constructed
                        )
                    )

                    val columnEffectTag = ColumnScopeInstance

                    // Forwards contentPadding's flags into the spacer's first slot. changed1 = 32
                    // gives (32 shr 3) and 14 = 4, which still means different.
                    ScreenScaffoldKt.VerticalSpacer(
                        contentPadding,
                        composer,
                        (changed1 shr 3) and 14
                    )
                    ScreenScaffoldKt.VerticalSpacer(
                        22.dp,
                        composer,
                        6
                    )

                    // Reading the state here ties recomposition to this lambda alone, so a new
                    // description does not re-run the whole screen. The value must be a String, or
                    // the cast throws.
                    val snapshotState = contentState
                    val typedString = snapshotState.value as String
                    composer.startReplaceGroup(-1007903712)
                    val designSystemTypography =
                        composer.consume(TypographyLocals.LocalTypography) as DesignSystemTypography
                    composer.endReplaceGroup()

                    SelectableTextKt.SelectableText(
                        typedString,
                        null,
                        designSystemTypography.p3.regular,
                        0L,
                        0,
                        0L,
                        null,
                        composer,
                        0,
                        122
                    )

                    // topSpacing's flags sit three bits higher, hence shr 6: 256 becomes 4.
                    ScreenScaffoldKt.VerticalSpacer(
                        topSpacing,
                        composer,
                        (changed1 shr 6) and 14
                    )

                    BottomInsetSpacerKt.BottomInsetSpacer(
                        null,
                        0,
                        composer,
                        1
                    )

                    // Closes the column opened above, so everything in between, including the
                    // bottom inset spacer, is its child.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val scope = o as ColumnScope
                val contentPadding = o1 as Dp
                val topSpacing = o2 as Dp
                val composer = o3 as Composer
                val changed = o4 as Int
                if (composer.shouldExecute((changed and 0x401) != 1024, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -405682256,
                            changed,
                            -1,
                            "pages.coworking.CoworkingReservationSchemaScreen.<anonymous> (CoworkingReservationSchemaScreen.kt:31)"
                        )
                    }

                    val snapshotState = contentState
                    // The state must hold a CoworkingReservationModel here, or the cast throws.
                    val model = snapshotState.value as CoworkingReservationModel

                    CoworkingSchemaView.render(model, false, composer, 48)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
