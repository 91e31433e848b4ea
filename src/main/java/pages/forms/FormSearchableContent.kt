/*
 * Draws the body of a searchable form screen as a composable that takes a column scope and two
 * paddings. It picks a background colour and shape from the screen style and reads the current
 * form, sections and filtered items from their states. It hands all of this, with the caller's
 * slots for top bar, header, footer, bottom bar, content and actions, to
 * formSearchableScreenContent. For the sectioned style, the shape is kept in the composer's
 * remembered slot and rebuilt only when a padding changes.
 */
package pages.forms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import controls.screen.Dimens
import app.sheets.ViewState
import viewmodels.forms.FormSearchableViewModel

class FormSearchableContent(
    private val screenState: FormScreenParameters,
    private val searchViewModel: FormSearchableViewModel<*>,
    private val listState: LazyListState,
    private val modifier: Modifier,
    private val contentModifier: Modifier?,
    private val enabled: Boolean,
    private val topBar: Function3<*, *, *, *>,
    private val headerContent: Function7<*, *, *, *, *, *, *, *>,
    private val footerContent: Function7<*, *, *, *, *, *, *, *>,
    private val bottomBar: Function2<*, *, *>?,
    private val content: Function5<*, *, *, *, *, *>,
    private val leadingAction: Function6<*, *, *, *, *, *, *>?,
    private val trailingAction: Function6<*, *, *, *, *, *, *>?,
    private val floatingAction: Function6<*, *, *, *, *, *, *>?,
    private val expanded: MutableState<Dp>,
    private val formState: State<ViewState?>,
    private val sectionsState: State<List<Any?>>,
    private val itemsState: State<List<Any?>>,
) : (ColumnScope, Dp, Dp, Composer, Int) -> Unit {

    override operator fun invoke(
        p: ColumnScope,
        paddingValues: Dp,
        innerPadding: Dp,
        composer: Composer,
        i: Int
    ) {
        var i = i
        // The padding flags follow Compose's convention: 32 and 256 mean changed, 16 and 128 mean
        // unchanged. Flags left open are settled here by comparing each Dp's float value.
        if (i and 0x30 == 0) {
            i = i or (if (composer.changed(paddingValues.value)) 32 else 16)
        }
        if (i and 0x180 == 0) {
            i = i or (if (composer.changed(innerPadding.value)) 256 else 128)
        }
        // The body runs unless the flags report both paddings unchanged with nothing forcing a
        // recomposition; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(
                i and 0x491 != 1168,
                i and 1
            )
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1997250940,
                    i,
                    -1,
                    "pages.forms.FormSearchableScreen.<anonymous> (FormSearchableScreen.kt:141)"
                )
            }
            // Style 0 draws with no background colour and a plain rectangle, and style 1 uses the
            // section colour with a rounded shape. Each branch opens its own replace group so
            // their slots never mix.
            val (backgroundColor: Color,
                backShape: Shape) =
                when (screenState.style.ordinal) {
                    0  -> {
                        composer.startReplaceGroup(-492222113)
                        composer.endReplaceGroup()
                        Pair(
                            Color.Unspecified,
                            RectangleShape
                        )
                    }

                    1  -> {
                        composer.startReplaceGroup(-492218541)
                        val backgroundColor = Dimens.sectionColor(composer)

                        // Offset shape remembered for the current pair of paddings
                        val backShape =
                            (paddingValues.value to
                                    expanded.value.value).let { (startPadding: Float, endPadding: Float) ->
                                val shifted = i shr 3
                                // Shifting by 3 moves the paddingValues flags (16 and 32) down to
                                // 2 and 4, where the check below reads them.
                                val offsetChanged = shifted and 0xe
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        -498366016,
                                        offsetChanged,
                                        -1,
                                        "pages.forms.offsetShape (FormSearchableScreen.kt:320)"
                                    )
                                }
                                // Start padding counts as changed when its flag is 4, or when the
                                // flags leave it open and composer.changed sees a new value.
                                // Example: a changed paddingValues sets bit 32, which shifts down
                                // to 4, so the shape is rebuilt without asking the composer.
                                val amount =
                                    ((offsetChanged xor 0x6) > 4 && composer.changed(startPadding)) ||
                                            (shifted and 0x6) == 4
                                // The non-short-circuit or always calls
                                // composer.changed(endPadding), so the end value is recorded on
                                // every pass, even when the start padding has already forced a
                                // rebuild.
                                val invalid =
                                    amount or composer.changed(endPadding)
                                var remembered = composer.rememberedValue()
                                // A new RoundRectShape is stored when either padding changed or
                                // nothing has been remembered yet; otherwise the same instance is
                                // reused.
                                if (invalid || remembered === Composer.Companion.Empty) {
                                    remembered = RoundRectShape(startPadding, endPadding)
                                    composer.updateRememberedValue(remembered)
                                }
                                val shape = remembered as RoundRectShape
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                                shape
                            }
                        composer.endReplaceGroup()
                        Pair(backgroundColor, backShape)
                    }

                    else -> throw androidx.compose.material.s0_2.h(
                        composer,
                        -492225037
                    )
                }
            // The states are read here, inside the composition, so a change to the form, sections
            // or items recomposes this body.
            val form = formState.value
            val currentState = sectionsState.value
            val filteredItems = itemsState.value

            // i and 0x3f0 forwards the padding flag bits, so the callee can skip its own work when
            // they are unchanged.
            FormSearchableScreenKt.formSearchableScreenContent(
                searchViewModel,
                listState,
                form,
                modifier,
                contentModifier,

                screenState,
                currentState,
                filteredItems,

                backShape,
                backgroundColor,
                null,

                paddingValues,
                innerPadding,
                enabled,

                topBar,
                headerContent,
                footerContent,
                bottomBar,
                content,
                leadingAction,
                trailingAction,
                floatingAction,
                0.0f,
                composer,
                0,
                i and 0x3f0,
                0,
                4195328,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
