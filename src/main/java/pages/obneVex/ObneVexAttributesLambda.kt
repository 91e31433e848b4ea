/*
 * Renders the attribute section of an entity screen through one three-argument content lambda,
 * with `kind` choosing the branch. The outer branch (any kind but 0) builds an animated,
 * full-width rounded column and gives it a new kind-0 instance of this class as its content. The
 * kind-0 branch draws a tab row from `itemsState` and `selectedIndexState`. It then shows the
 * attribute group of `entity` at the selected index, fills the leftover height and adds
 * `bottomSpacing`. Tab selection reaches the view model through a remembered `ActionHandler`, and
 * each branch runs its body only when the composer's change check allows it.
 */
package pages.obneVex

import app.duty.ActionHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.TabLayoutKt
import controls.screen.ScreenRoundedColumnKt
import controls.screen.ScreenScaffoldKt
import app.forms.FormEntityAttributeGroupModel
import forms.FormAttributeCellGroupKt
import unnamed.ObneVexDetailModel
import viewmodels.obneVex.ObneVexEntityViewModel

// Attribute block of the tech block entity screen; `kind` 0 renders the column body, any other kind the outer column.
class ObneVexAttributesLambda(
    private val viewModel: ObneVexEntityViewModel,
    private val entity: ObneVexDetailModel?,
    private val bottomSpacing: Float,
    private val itemsState: State<*>,
    private val selectedIndexState: State<*>,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val columnReceiver = p1 as ColumnScope
                val composer = p2 as Composer
                val change = p3 as Int

                // The bits masked by 6 describe the column receiver. When the caller left both
                // clear, they are filled from `composer.changed`: 4 if the receiver differs from
                // the last composition, 2 if it is the same. For example, change 0 with an
                // unchanged receiver becomes 2.
                val updatedChange = if ((change and 6) == 0) {
                    change or (if (composer.changed(columnReceiver)) 4 else 2)
                } else {
                    change
                }
                // Infix `and` binds tighter than `!=`, so this tests `(updatedChange and 0x13) !=
                // 0x12`. With 2 the result is 2, so the body runs. With 0x12 the result is 0x12,
                // so the composer may skip to the group end.
                val shouldExecuteGroup = (updatedChange and 0x13 != 0x12)
                val showSkip = updatedChange and 0x01

                if (composer.shouldExecute(shouldExecuteGroup, showSkip)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1772746631, updatedChange, -1,
                            "pages.obneVex.Attributes.<anonymous>.<anonymous> (ObneVexEntityScreen.kt:124)"
                        )
                    }

                    ScreenScaffoldKt.VerticalSpacer(10.dp, composer, 6)

                    // Reading both states during composition makes this lambda recompose when the
                    // tab list or the selected index changes. The casts require a `List` and a
                    // `Number`.
                    val currentItems = itemsState.value as List<*>
                    val currentIndex = (selectedIndexState.value as Number).toInt()

                    val tabsModifier = Modifier.padding(vertical = 6.dp)
                    val selectChanged = composer.changed(viewModel)
                    // The `ActionHandler` is kept in the composer's remembered slot and is rebuilt
                    // only when `viewModel` changed or the slot is still empty. So `TabLayout`
                    // gets the same callback on ordinary recompositions.
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect == Composer.Empty) {
                        onSelect = ActionHandler(viewModel, 26)
                        composer.updateRememberedValue(onSelect)
                    }
                    TabLayoutKt.TabLayout(
                        currentItems,
                        currentIndex,
                        tabsModifier,
                        0f,
                        null,
                        false,
                        onSelect as (Int) -> Unit,
                        composer,
                        384,
                        56
                    )

                    // The same selected index that drives the tab row picks the group from
                    // `entity.attributes`, so switching tabs swaps the group shown under the tabs.
                    // A null `entity` shows no group.
                    val indexValue = (selectedIndexState.value as Number).toInt()
                    val selectedEntity = if (entity != null) {
                        (entity.attributes as List<*>)[indexValue] as FormEntityAttributeGroupModel?
                    } else {
                        null
                    }

                    selectedEntity?.let {
                        // The two branches open replace groups with different keys. When a group
                        // appears or disappears, the composer then replaces that content instead
                        // of matching it against the other branch's slots.
                        composer.startReplaceGroup(977338813)
                        FormAttributeCellGroupKt.FormAttributeCellGroup(
                            it,
                            null,
                            null,
                            composer,
                            0,
                            6
                        )
                        composer.endReplaceGroup()
                    } ?: run {
                        composer.startReplaceGroup(977338812)
                        composer.endReplaceGroup()
                    }

                    // The weighted spacer takes the height the column has left, which pushes the
                    // `bottomSpacing` gap to the column's bottom edge.
                    SpacerKt.Spacer(with(columnReceiver) { Modifier.weight(1f) }, composer, 0)

                    ScreenScaffoldKt.VerticalSpacer(Dp(bottomSpacing), composer, 0)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                val itemsList = p1 as List<*>
                val composer = p2 as Composer
                val change = p3 as Int

                // This is the same skip test with mask 0x11. Change 16 gives 16 and may skip,
                // while 0 or 17 runs the body.
                if (composer.shouldExecute((change and 0x11) != 16, change and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1423875813, change, -1,
                            "pages.obneVex.Attributes.<anonymous> (ObneVexEntityScreen.kt:117)"
                        )
                    }

                    // `animateContentSize` comes first in the chain, so height changes of the
                    // column's content are animated instead of jumping.
                    val styledModifier = Modifier
                        .animateContentSize()
                        .wrapContentHeight()
                        .fillMaxWidth()

                    // The column's content is a remembered composable lambda wrapping a kind-0
                    // instance with the same view model, entity, spacing and states. This is why
                    // the kind-0 branch casts its first argument to `ColumnScope`.
                    ScreenRoundedColumnKt.MiddleScreenRoundedColumn(
                        styledModifier,
                        Alignment.Start,
                        null,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1772746631,
                            true,
                            ObneVexAttributesLambda(
                                viewModel = viewModel,
                                entity = entity,
                                bottomSpacing = bottomSpacing,
                                itemsState = itemsState,
                                selectedIndexState = selectedIndexState,
                                kind = 0
                            ),
                            composer,
                            54
                        ),
                        composer,
                        196656,
                        28
                    )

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
}
