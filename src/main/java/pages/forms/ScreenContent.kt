/*
 * Supplies one of several screen bodies as a composable, chosen by kind and fed from a single
 * State. Kind 0 lays out a column with the theme background, a top spacer and a nav bar whose
 * title is the state's string. Kinds 1 to 3 wrap TopScreenRoundedColumn around a remembered
 * ScreenContentLambda2 built from the same state with different kinds. Any other kind treats the
 * state's value as a composable function. Every branch checks the Compose change flags first and
 * skips its group when nothing changed.
 */
package pages.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import controls.screen.NavBarKt
import controls.screen.ScreenRoundedColumnKt
import controls.screen.SpacerKt2
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors
import unnamed.ComposeUtils

/**
 * The state holds whatever the chosen branch needs: a nullable String for kind 0 and a composable
 * for unmatched kinds; kinds 1 to 3 only pass it on.
 */
class ScreenContent(
    private val state: State<Any?>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0  -> {
                // The branch runs unless the low flag bits say unchanged (2) with no forced
                // recomposition; in that case skipToGroupEnd reuses the last output.
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -804620727,
                            i,
                            -1,
                            "pages.forms.FormScreen.<anonymous>.<anonymous> (FormScreen.kt:36)"
                        )
                    }
                    // Reading the theme local inside its own replace group keeps its slot separate
                    // from the node groups of the column that follows.
                    composer.startReplaceGroup(-1307031009)
                    val colors =
                        composer.consume(CompositionLocals.localValue) as ThemeColors
                    composer.endReplaceGroup()
                    // The column's background comes from color19 of the current ThemeColors.
                    val rootColor = Modifier.background(colors.color19)
                    val verticalArrangement =
                        Arrangement.Top
                    val alignment = Alignment.Start
                    // Children stack from the top and align to the start edge, as in a default
                    // Column.
                    val measurementPolicy = ColumnKt.columnMeasurePolicy(
                        verticalArrangement = verticalArrangement,
                        horizontalAlignment = alignment,
                        composer,
                        0
                    )
                    // The composite key hash identifies this node's place in the composition; it
                    // reaches the node through the modifier updater below.
                    val compositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0
                    ).hashCode()
                    val currentCompositionLocalMap =
                        composer.currentCompositionLocalMap
                    // materializeModifier resolves any composed modifiers in the chain against
                    // this composer before the node receives the chain.
                    val modifier = ComposedModifierKt.materializeModifier(
                        composer,
                        rootColor
                    )
                    val constructor = ComposeUiNode.Constructor
                    // A node can only be emitted with an applier; without one the call fails here.
                    if (composer.applier == null) ComposablesKt.invalidApplier()
                    // On the first composition a new layout node is created, and on later ones the
                    // existing node is reused. The node stays open until endNode.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()

                    val updaterBlock =
                        Updater.constructor_impl(composer)
                    // The updater writes the measure policy and the current composition locals
                    // onto the node before the modifier is set.
                    ComposeUtils.setLayoutState(
                        ComposeUiNode.Companion,
                        updaterBlock,
                        measurementPolicy,
                        updaterBlock,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        updaterBlock,
                        modifier,
                        ComposeUtils.buildModifierUpdater(
                            ComposeUiNode.Companion,
                            updaterBlock,
                            compositeKeyHashCode,
                            updaterBlock
                        )
                    )
                    val columnScope = ColumnScopeInstance
                    SpacerKt2.TopSpacer(
                        null,
                        0,
                        composer,
                        1
                    )
                    // A null state value shows an empty title; any value that is not a String
                    // fails the cast.
                    val data = state.value as String?
                    val title = data ?: ""
                    // The nav bar is inset by 20.dp horizontally and sits below the top spacer in
                    // the same column.
                    NavBarKt.NavBarWithContent(
                        title,
                        Modifier.padding(horizontal = 20.dp),
                        null,
                        false,
                        0L,
                        null,
                        false,
                        0L,
                        null,
                        composer,
                        48,
                        508
                    )
                    // Closes the node opened by startReusableNode. The two calls must stay paired,
                    // or the composer's group structure breaks.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            1  -> {
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1176139640,
                            i,
                            -1,
                            "pages.ims.ImsLocationCardScreen.<anonymous> (ImsLocationCardScreen.kt:71)"
                        )
                    }
                    // rememberComposableLambda keeps one lambda instance under its key across
                    // recompositions, so the rounded column's content slot stays stable while
                    // ScreenContentLambda2 reads the state.
                    ScreenRoundedColumnKt.TopScreenRoundedColumn(
                        null,
                        null,
                        null,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1555630356,
                            true,
                            ScreenContentLambda2(state, 3),
                            composer,
                            54
                        ),
                        composer,
                        196608,
                        31
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            2  -> {
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -7640232,
                            i,
                            -1,
                            "pages.searchUser.UserAbsenceCalendarScreen.<anonymous> (UserAbsenceCalendarScreen.kt:65)"
                        )
                    }
                    // Uses the same layout as kind 1; only the ScreenContentLambda2 kind and the
                    // lambda's key differ.
                    ScreenRoundedColumnKt.TopScreenRoundedColumn(
                        null,
                        null,
                        null,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1243678092,
                            true,
                            ScreenContentLambda2(state, 6),
                            composer,
                            54
                        ),
                        composer,
                        196608,
                        31
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            3  -> {
                if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            36739689,
                            i,
                            -1,
                            "pages.searchUser.UserTeamAbsenceScreen.<anonymous> (UserTeamAbsenceScreen.kt:50)"
                        )
                    }
                    // Uses the same layout as kinds 1 and 2, with its own key and lambda kind.
                    ScreenRoundedColumnKt.TopScreenRoundedColumn(
                        null,
                        null,
                        null,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1324151685,
                            true,
                            ScreenContentLambda2(state, 8),
                            composer,
                            54
                        ),
                        composer,
                        196608,
                        31
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }

            else -> if (composer.shouldExecute(i and 3 != 2, i and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1265034678,
                        i,
                        -1,
                        "com.skydoves.balloon.compose.balloon.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BalloonModifier.kt:152)"
                    )
                }
                // The state's value must be a (Composer, Int) -> Unit here, or the cast fails. The
                // trace end below depends on the result of this call.
                if (androidx.compose.material.s0_2.w(
                        composer,
                        0,
                        state.value as (Composer, Int) -> Unit
                    )
                ) {
                    traceEventEnd()
                }
            } else composer.skipToGroupEnd()
        }
    }
}
