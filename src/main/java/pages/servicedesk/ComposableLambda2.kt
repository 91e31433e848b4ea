/*
 * Renders one of many fixed composable blocks, picked by the integer given to the constructor;
 * most are shimmer loading placeholders built from ShimmerBox rows and spacers. invoke switches on
 * that id on every call, so an instance always draws the same variant. The three arguments mean
 * different things per id: a Dp maximum height for ids 20 and 22; a MeasureScope, Measurable and
 * Constraints for id 27; and a TrackEntityComplexModel for any id outside 0 to 28. Larger variants
 * are split into private composables that invoke calls directly, and several reuse header and top
 * shimmers from other pages packages. Every branch returns Unit except id 27, which returns the
 * MeasureResult from measureLayout.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.core.ComposableFunction3
import app.compose.locals.LocalThemeColors
import app.ext.roundedClip
import app.factory.ProviderFactory
import app.theme.ThemeColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.shimmer.ShimmerBox
import controls.mts.MTSButton
import controls.mts.user.AvatarSize
import controls.mts.user.userViewShimmer
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.bottomSheet.BottomSheetShimmer
import pages.callerid.InfoRow
import pages.forms.items.FormCardHeader
import pages.ppinfo.TabLayoutShimmer
import pages.track.TrackEntityLambda
import track.coroutines.TrackEntityComplexModel
import ru.telvolin.app.R

/**
 * lambdaId is a private val, so the when in invoke takes the same branch on every recomposition.
 * Each value from 0 to 28 has its own branch, and any other value reaches the else branch, which
 * requires p1 to be a TrackEntityComplexModel.
 */
internal class ComposableLambda2(private val lambdaId: Int) : ComposableFunction3 {

    /**
     * The when is used as a statement, so its branches only emit UI. Id 27 is the one branch that
     * returns a value, and it exits early; every other path falls through to return Unit. Each as
     * cast throws ClassCastException if the caller passes an argument of another type for ids 20,
     * 22, 27 or the else branch.
     */
    @Composable
    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any? {
        when (lambdaId) {
            // Draws this package's top shimmer, as opposed to the veltaLix one drawn by id 13 and
            // the obneVex one drawn by obneVexTopContent.
            0 -> TopShimmer()
            // Ids 1 to 3 share one layout and differ only in line count: a header, a 2dp gap, then
            // an 8dp gap and a 24dp box for each line. Even indexes fill the full width and odd
            // ones 80%, so id 1 gives widths 1.0, 0.8, 1.0, 0.8, 1.0 and adds 2 + 5 × 32 = 162dp
            // below the header.
            1 -> {
                HeaderShimmer(null)
                VerticalSpacer(2.dp)
                for (i in 0 until 5) {
                    VerticalSpacer(8.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(if (i % 2 == 0) 1.0f else 0.8f)
                            .roundedClip(8f)
                    )
                }
            }
            // Three lines with widths 1.0, 0.8, 1.0, adding 2 + 3 × 32 = 98dp below the header.
            2 -> {
                HeaderShimmer(null)
                VerticalSpacer(2.dp)
                for (i in 0 until 3) {
                    VerticalSpacer(8.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(if (i % 2 == 0) 1.0f else 0.8f)
                            .roundedClip(8f)
                    )
                }
            }
            // Four lines with widths 1.0, 0.8, 1.0, 0.8, so this variant ends on the narrower
            // line.
            3 -> {
                HeaderShimmer(null)
                VerticalSpacer(2.dp)
                for (i in 0 until 4) {
                    VerticalSpacer(8.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(if (i % 2 == 0) 1.0f else 0.8f)
                            .roundedClip(8f)
                    )
                }
            }
            // Card placeholder made of a title row, two text lines and a row of two chips, inside
            // 20dp side padding. The 20dp top and bottom gaps sit inside the Column, unlike id 15,
            // which places its top gap outside.
            4 -> {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(20.dp)
                    // SpaceBetween pushes the 140dp title box to the start edge and the 60dp box
                    // to the end edge of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        ShimmerBox(
                            modifier = Modifier
                                .size(140.dp, 24.dp)
                                .roundedClip(8f)
                        )
                        ShimmerBox(
                            modifier = Modifier
                                .size(60.dp, 24.dp)
                                .roundedClip(8f)
                        )
                    }
                    // The 6dp gap plus the first line's 12dp gap put 18dp between the title row
                    // and the first text line.
                    VerticalSpacer(6.dp)
                    // Index 1 is the last line and is cut to 70% width, giving widths 1.0 then
                    // 0.7.
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp)
                        ShimmerBox(
                            modifier = Modifier
                                .height(24.dp)
                                .fillMaxWidth(if (i == 1) 0.7f else 1.0f)
                                .roundedClip(8f)
                        )
                    }
                    VerticalSpacer(12.dp)
                    // The row has no width modifier, so it wraps its two 100dp chips and the 8dp
                    // gap between them, 208dp in all, and stays at the start edge.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        for (i in 0 until 2) {
                            ShimmerBox(
                                modifier = Modifier
                                    .size(100.dp, 24.dp)
                                    .roundedClip(8f)
                            )
                        }
                    }
                    VerticalSpacer(20.dp)
                }
            }
            // Empty content slots
            5, 6, 9, 19, 21 -> {}
            // A title placeholder at 60% width and 30dp high with a larger corner value, then five
            // list lines. Each line is followed by its own 16dp gap, so the block ends with a
            // trailing gap. Widths alternate 0.8, 0.9, 0.8, 0.9, 0.8.
            7 -> {
                VerticalSpacer(8.dp)
                ShimmerBox(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(30.dp)
                        .roundedClip(12f)
                )
                VerticalSpacer(32.dp)
                for (i in 0 until 5) {
                    ShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth(if (i % 2 == 0) 0.8f else 0.9f)
                            .height(24.dp)
                            .roundedClip(10f)
                    )
                    VerticalSpacer(16.dp)
                }
            }
            // The same five-line list as id 7 without the title bar, led by a 16dp gap instead.
            8 -> {
                VerticalSpacer(16.dp)
                for (i in 0 until 5) {
                    ShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth(if (i % 2 == 0) 0.8f else 0.9f)
                            .height(24.dp)
                            .roundedClip(10f)
                    )
                    VerticalSpacer(16.dp)
                }
            }
            10 -> {
                // painterResource and LocalThemeColors.current are both read during composition,
                // so the tint follows whatever theme colors are provided above this call.
                val painter = painterResource(R.drawable.ic_backspace_size_24_style_outline)
                val colors: ThemeColors = LocalThemeColors.current
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = colors.iconTint,
                )
            }
            11 -> {
                // Emits seven userViewShimmer calls with AvatarSize.Small; how they stack depends
                // on the layout that calls invoke.
                repeat(7) { userViewShimmer(avatarSize = AvatarSize.Small) }
            }
            12 -> {
                // The package-qualified call selects the veltaLix header. The unqualified
                // HeaderShimmer used by ids 1 to 3 resolves without an import, so it comes from
                // this package.
                pages.veltaLix.HeaderShimmer(null)
                VerticalSpacer(2.dp)
                // Only index 2 is shortened here, because the test is i > 1 rather than parity:
                // widths 1.0, 1.0, 0.7.
                for (i in 0 until 3) {
                    VerticalSpacer(8.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(if (i > 1) 0.7f else 1.0f)
                            .roundedClip(8f)
                    )
                }
            }
            13 -> {
                // Qualified for the same reason as id 12, to pick the veltaLix top shimmer over
                // the one used by id 0.
                pages.veltaLix.TopShimmer()
            }
            // The veltaLix header sits inside 20dp padding on every side. The tab strip
            // placeholder is drawn after the Column, so that padding does not apply to it.
            14 -> {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    pages.veltaLix.HeaderShimmer(null)
                }
                TabLayoutShimmer()
            }
            // Like id 4, but the 20dp top gap sits outside the padded Column, and the chip row is
            // replaced by one user row shimmer.
            15 -> {
                VerticalSpacer(20.dp)
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        ShimmerBox(
                            modifier = Modifier
                                .size(140.dp, 24.dp)
                                .roundedClip(8f)
                        )
                        ShimmerBox(
                            modifier = Modifier
                                .size(60.dp, 24.dp)
                                .roundedClip(8f)
                        )
                    }
                    VerticalSpacer(6.dp)
                    for (i in 0 until 2) {
                        VerticalSpacer(12.dp)
                        ShimmerBox(
                            modifier = Modifier
                                .height(24.dp)
                                .fillMaxWidth(if (i == 1) 0.7f else 1.0f)
                                .roundedClip(8f)
                        )
                    }
                }
                VerticalSpacer(16.dp)
                // Only the start side is padded, matching the Column's 20dp side inset so the
                // avatar lines up with the boxes above it.
                userViewShimmer(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    avatarSize = AvatarSize.ExtraSmall,
                )
                VerticalSpacer(20.dp)
            }
            // Ids 16, 23 to 26 and 28 delegate to private composables below and ignore all three
            // arguments.
            16 -> statusProductContent()
            17 -> {
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = Dimens.spacingMedium,
                            vertical = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(20.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .size(140.dp, 21.dp)
                            .roundedClip(8f)
                    )
                    VerticalSpacer(8.dp)
                    ShimmerBox(
                        modifier = Modifier
                            .size(320.dp, 21.dp)
                            .roundedClip(8f)
                    )
                    VerticalSpacer(20.dp)
                }
            }
            // bottomSheetItem adds only a 16dp gap.
            18 -> bottomSheetItem()
            // p1 must be a Dp, passed on as the maximum height for BottomSheetShimmer.
            20 -> bottomSheetScrollableContent(p1 as Dp)
            22 -> bottomSheetScrollableContentSpaced(p1 as Dp)
            23 -> obneVexTopContent()
            24 -> obneVexBottomContent()
            25 -> smartEntityContent()
            26 -> obneVexMiddleContent()
            // Not composable content: the arguments are a layout pass's scope, the child to
            // measure and the incoming constraints. The MeasureResult is returned to the caller
            // instead of Unit.
            27 -> return measureLayout(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            28 -> callerIdContent()
            else -> {
                // Any id outside 0 to 28 lands here and treats p1 as the model to render.
                val trackHeader = p1 as TrackEntityComplexModel
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title is shown as an empty string rather than causing a failure.
                    FormCardHeader(
                        title = trackHeader.title.orEmpty(),
                    )
                    // With badges, a FlowRow wraps the content emitted by TrackEntityLambda onto
                    // new lines as needed. Items are spaced by Dimens.spacingLarge both ways, with
                    // Dimens.spacingSmall above and 16dp below. Without badges, the 16dp spacer
                    // keeps a gap under the header.
                    if (trackHeader.badges.isNotEmpty()) {
                        FlowRow(
                            modifier = Modifier
                                .padding(
                                    top = Dimens.spacingSmall,
                                    bottom = 16.dp
                                ),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
                            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge)
                        ) {
                            TrackEntityLambda(trackHeader)
                        }
                    } else {
                        VerticalSpacer(spacing = 16.dp)
                    }
                }
            }
        }
        // Reached by every branch except id 27.
        return Unit
    }

    @Composable
    private fun statusProductContent() {
        VerticalSpacer(Dimens.spacingMedium)
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .size(140.dp, 24.dp)
                        .roundedClip(8f)
                )
                ShimmerBox(
                    modifier = Modifier
                        .size(60.dp, 24.dp)
                        .roundedClip(8f)
                )
            }
            VerticalSpacer(6.dp)
            for (i in 0 until 2) {
                VerticalSpacer(12.dp)
                ShimmerBox(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(if (i == 1) 0.7f else 1.0f)
                        .roundedClip(8f)
                )
            }
        }

        VerticalSpacer(Dimens.spacingMedium)
    }

    @Composable
    private fun bottomSheetItem() {
        VerticalSpacer(spacing = 16.dp)
    }

    @Composable
    private fun bottomSheetScrollableContent(maxHeight: Dp) {
        BottomSheetShimmer(maxHeight)
    }

    @Composable
    private fun bottomSheetScrollableContentSpaced(maxHeight: Dp) {
        BottomSheetShimmer(maxHeight)
    }

    @Composable
    private fun obneVexTopContent() {
        // Package-qualified to pick the obneVex variant over this package's TopShimmer.
        pages.obneVex.TopShimmer()
    }

    @Composable
    private fun obneVexBottomContent() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            pages.obneVex.HeaderShimmer(null)
        }
        TabLayoutShimmer()
    }

    @Composable
    private fun smartEntityContent() {
        pages.obneVex.HeaderShimmer(null)
        VerticalSpacer(2.dp)
        for (i in 0 until 3) {
            VerticalSpacer(8.dp)
            ShimmerBox(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(if (i > 1) 0.7f else 1.0f)
                    .roundedClip(8f)
            )
        }
    }

    @Composable
    private fun obneVexMiddleContent() {
        VerticalSpacer(Dimens.spacingMedium)
        Column(
            modifier = Modifier.padding(
                horizontal = Dimens.spacingMedium,
                vertical = 0.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .size(140.dp, 24.dp)
                        .roundedClip(8f)
                )
                ShimmerBox(
                    modifier = Modifier
                        .size(60.dp, 24.dp)
                        .roundedClip(8f)
                )
            }
            VerticalSpacer(6.dp)
            for (i in 0 until 2) {
                VerticalSpacer(Dimens.spacingSmall)
                ShimmerBox(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(if (i == 1) 0.7f else 1.0f)
                        .roundedClip(8f)
                )
            }
        }
        VerticalSpacer(Dimens.spacingMedium)
        Row(
            modifier = Modifier.padding(
                horizontal = Dimens.spacingMedium,
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
            verticalAlignment = Alignment.Top,
        ) {
            ShimmerBox(
                modifier = Modifier
                    .size(80.dp, 24.dp)
                    .roundedClip(8f)
            )
            ShimmerBox(
                modifier = Modifier
                    .size(120.dp, 24.dp)
                    .roundedClip(8f)
            )
        }

        VerticalSpacer(Dimens.spacingMedium)
    }

    // Lays the content out with width and height swapped
    private fun measureLayout(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraint: Constraints
    ): MeasureResult {
        // The child is measured with the constraints as given, and the reported size is then its
        // height by its width. A child measuring 100 wide and 40 tall yields a layout 40 wide and
        // 100 tall.
        val placeable = measurable.measure(constraint)
        return measureScope.layout(placeable.height, placeable.width) {
            // The child is placed at the origin without rotation. placeRelative mirrors x in
            // right-to-left layouts, which has no effect at x = 0.
            placeable.placeRelative(
                x = 0,
                y = 0
            )
        }
    }

    @Composable
    private fun callerIdContent() {
        // An info row with the battery drawable, then a primary-alternative medium button,
        // separated from the content above by Dimens.spacingLarge.
        VerticalSpacer(Dimens.spacingLarge)
        InfoRow(
            "\u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043e\u043f\u0442\u0438\u043c\u0438\u0437\u0430\u0446\u0438\u044e \u0431\u0430\u0442\u0430\u0440\u0435\u0438 \u0438 \u0440\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c \u0440\u0430\u0431\u043e\u0442\u0443 \u0432 \u0444\u043e\u043d\u0435. \u042d\u0442\u043e \u043d\u0443\u0436\u043d\u043e, \u0447\u0442\u043e\u0431\u044b \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0438\u0442\u0435\u043b\u044c \u0440\u0430\u0431\u043e\u0442\u0430\u043b, \u043a\u043e\u0433\u0434\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0438\u043b\u0438 \u0441\u0432\u0435\u0440\u043d\u0443\u0442\u043e",
            R.drawable.ic_battery_size_32_style_outline_status_charging,
        )
        // remember keeps one ProviderFactory(25) instance across recompositions, so the button
        // receives the same action object each time. The three padding modifiers add up to
        // Dimens.spacingMedium on the sides and top and Dimens.spacingLarge at the bottom.
        MTSButton(
            text = "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
            buttonStyle = ButtonStyle.PRIMARY_ALTERNATIVE,
            buttonSize = ButtonSize.MEDIUM,
            action = remember { ProviderFactory(25) },
            modifier = Modifier
                .padding(horizontal = Dimens.spacingMedium)
                .padding(top = Dimens.spacingMedium)
                .padding(bottom = Dimens.spacingLarge)
        )
    }

}
