/*
 * Bundles two composable callbacks into one three-argument function object, chosen by the variant
 * each constructor fixes. Variant 0 draws a product summary column with a clipped description and
 * an optional grey banner; variant 1 applies a transform gesture's zoom and pan to two states. The
 * shared fields change meaning per variant: target, valueState and the two bounds serve as scroll
 * connection, model state and height caps, or as zoom state, pan state and content size.
 */
package pages.observability

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.datastore.preferences.protobuf.l1_2
import app.ui.indicator.maxHeight
import app.compose.ext.nestedScrollNoop
import colors.BannerColor
import controls.common.Banners
import controls.common.MaterialColorsHolder
import controls.screen.Dimens
import app.util.CellValueText
import observability.ObservabilityProductSummaryModel

/**
 * Private, so only the two public constructors pick variant, keeping target and valueState of the
 * types the casts in invoke expect.
 */
class ContentLambda private constructor(
    val variant: Int,
    val boundsX: Float,
    val boundsY: Float,
    val target: Any,
    val valueState: State<*>,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Builds variant 1, whose transform state holds the zoom factor and pan holds the offset.
     */
    constructor(
        boundsX: Float,
        boundsY: Float,
        transform: MutableFloatState,
        pan: MutableState<Offset>,
    ) : this(1, boundsX, boundsY, transform, pan)

    /**
     * Builds variant 0; the scroll connection sits between the two bounds in the argument list.
     */
    constructor(
        boundsX: Float,
        nestedScroll: NestedScrollConnection,
        boundsY: Float,
        model: State<ObservabilityProductSummaryModel?>,
    ) : this(0, boundsX, boundsY, nestedScroll, model)

    // Variant 0 renders the product summary sheet content; otherwise the
    // arguments are (zoom change, pan change, rotation change) of a transform gesture.
    @Composable
    override operator fun invoke(
        a0: Any?,
        a1: Any?,
        a2: Any?,
    ): Any {
        val arg0 = a0
        val arg1 = a1
        when (variant) {
            0 -> {
                // The first argument must be a non-null ObservabilityProductSummaryModel,
                // otherwise the cast throws.
                val nestedScroll = target as NestedScrollConnection
                val model = arg0 as ObservabilityProductSummaryModel
                            // boundsX caps the column height here, and boundsY later caps the
                            // description cell.
                            val scrollModifier = Modifier
                                .fillMaxWidth()
                                .maxHeight(boundsX)
                                .nestedScroll(nestedScroll)
                                .padding(
                                    horizontal = Dimens.horizontalPadding
                                )
                            val summaryModifier =
                                scrollModifier.padding(
                                    top = Dimens.spacing,
                                    bottom = Dimens.spacing * 2
                                )
                            Column(
                                modifier = summaryModifier,
                                verticalArrangement = Arrangement.spacedBy(Dimens.spacing * 2),
                                horizontalAlignment = Alignment.Start,
                            ) {
            
                                CellValueText(
                                    text = model.description,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .maxHeight(boundsY)
                                        .wrapContentHeight()
                                        .nestedScrollNoop(),
                                    backgroundColor = l1_2.x().backgroundSecondary(),
                                    textStyle = l1_2.H().body.medium.copy(color = l1_2.x().textPrimary()),
                                    borderColor = if (isSystemInDarkTheme()) l1_2.x().borderDark() else l1_2.x().borderLight(),
                                    fillAvailableWidth = true,
                                    cutoffClipAppliedShape = l1_2.x().textPrimary(),
                                    darkTheme = MaterialColorsHolder.defaultColors,
                                    numberOfLines = 3,
                                    onTextLayout = remember { {} },
                                )
                                // The banner reads the constructor's state, not the first
                                // argument, and appears only when that state's model and its info
                                // are both non-null.
                                val currentModel = valueState.value as ObservabilityProductSummaryModel?
                                currentModel?.info?.let { data ->
                                    Banners.Banner(
                                        data = data,
                                        color = BannerColor.GREY,
                                    )
                                }
                            }
            }
            else -> {
                val transform = target as MutableFloatState
                val pan = valueState as MutableState<Offset>
                                // Zoom multiplies, then is clamped to 1..5: at 2f a change of 1.5f
                                // gives 3f, and a change of 4f stops at 5f.
                                transform.floatValue =
                                    (transform.floatValue * (arg0 as Float)).coerceIn(1f, 5f)
                                // Pan limits grow with zoom so scaled content cannot slide past
                                // its edges; they are 0 at zoom 1, and at zoom 3 with boundsX 400f
                                // maxX is 400f.
                                val maxX = (boundsX * (transform.floatValue - 1)) / 2
                                val maxY = (boundsY * (transform.floatValue - 1)) / 2
                                // Clamping uses the new zoom, so zooming out also pulls an
                                // existing pan back inside; x at 350f plus a change of 100f gives
                                // 400f when maxX is 400f.
                                pan.value = Offset(
                                    (pan.value.x + (arg1 as Offset).x).coerceIn(-maxX, maxX),
                                    (pan.value.y + arg1.y).coerceIn(-maxY, maxY)
                                )
            }
        }
        // Unit satisfies the Any return type of the function interface.
        return Unit
    }
}
