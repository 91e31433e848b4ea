/*
 * Renders the body of a scaffold-hosted screen from one observed state, and `kind` decides what
 * type that state must hold. Kind 0 expects a `String` and shows it as selectable text inside a
 * full-size, vertically scrollable column with a themed background and 20 dp side padding. The two
 * `Dp` arguments frame that text. Any other kind expects a `CoworkingReservationModel` and passes
 * it to `CoworkingSchemaView.render`.
 */
package pages.obneVex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.BottomInsetSpacer
import controls.mts.MTSSelectableText
import controls.screen.VerticalSpacer
import pages.coworking.CoworkingSchemaView
import coworking.reservation.CoworkingReservationModel
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

// Scaffold content shared by several screens; `kind` selects which screen's body is rendered.
class ScaffoldContentLambda(
    private val contentState: State<*>,
    private val kind: Int
) : @Composable (ColumnScope, Dp, Dp) -> Unit {

    /**
     * Argument order is fixed by the scaffold's content slot: scope, then two Dp values. Kind 0
     * renders the description body, and every other kind renders the coworking reservation schema.
     */
    @Composable
    override fun invoke(o: ColumnScope, o1: Dp, o2: Dp) {
        when (kind) {

            0 -> {
                val contentPadding = o1
                val topSpacing = o2
                    // The scroll state starts at offset 0 and is remembered, so the scroll
                    // position survives recompositions of this body.
                    val localContentColor = rememberScrollState(0)
                    val localTextStyle = Modifier.fillMaxSize()
                    val background = localTextStyle.verticalScroll(localContentColor)

                    val colors = CompositionLocals.localValue.current

                    val dimens = background
                        .background(colors.color19)
                        .padding(horizontal = 20.dp)

                    Column(dimens, Arrangement.Top, Alignment.Start) {
                    // The first `Dp` argument is added above the fixed 22 dp gap, and the second
                    // below the text, before the bottom inset spacer.
                    VerticalSpacer(contentPadding)
                    VerticalSpacer(22.dp)

                    val snapshotState = contentState
                    val typedString = snapshotState.value as String
                    val designSystemTypography = LocalTypography.current

                    MTSSelectableText(typedString, style = designSystemTypography.p3.regular)

                    VerticalSpacer(topSpacing)

                    BottomInsetSpacer()

                    }
            }

            else -> {
                    val snapshotState = contentState
                    // The cast requires this state to hold a `CoworkingReservationModel` whenever
                    // `kind` is not 0.
                    val model = snapshotState.value as CoworkingReservationModel

                    CoworkingSchemaView.render(model, false)
            }
        }
    }

}
