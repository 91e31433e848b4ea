/*
 * Holds a single Function3 implementation whose index field, fixed at construction, picks what
 * each invoke call does. Most indices draw Compose placeholder layouts built from ShimmerBox,
 * spacers and shimmer helpers from other packages. Index 27 instead draws the title, badges and
 * description of a DetailedApprovalModel. All of these go through runComposable, which splits the
 * three untyped arguments into a receiver, a Composer and the change flags. Indices 25 and 26 read
 * only the third argument and return a Boolean worked out from a response object or a Throwable.
 * Indices 0, 9 and 10 do nothing, and any index outside 0..28 falls to the else branch.
 */
package app.chat2

import about.AboutAppCellContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.approvals.models.DetailedApprovalModel
import badges.ApprovalBadge
import calendar.CalendarDimens
import calendar.calendarMonths
import controls.screen.Dimens
import design.HorizontalSpacer
import design.VerticalSpacer
import network.isCancellationError
import network.isConnectionError
import network.isSslError
import network.isUnknownHostError
import palette.LocalColors
import ppinfo.PPInfoProductShimmer
import ppinfo.PPInfoShimmerBlock
import ppinfo.PPInfoShimmerLine
import app.network2.c_2
import app.ui.shimmer.ShimmerBox
import text.SelectableText
import app.theme3.LocalTypography
import app.factory.i0_2
import controls.mts.user.AvatarSize
import controls.mts.user.ButtonLayout
import controls.mts.user.UserViewShimmer
import java.net.SocketTimeoutException

/** Runs one of several composable lambda bodies or HTTP retry predicates, selected by [index]. */
class ComposableLambdaDispatcher(
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The result type is Any because branches differ: runComposable branches and 0, 9, 10 yield
     * Unit, while 25 and 26 yield Boolean. For composable branches arg1 must be the receiver of
     * the expected scope type, arg2 a Composer and arg3 a boxed Int. Arguments of the wrong type
     * make the casts throw ClassCastException rather than fall through to another branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        // The index field never changes after construction, so one instance always takes the same
        // branch on every call.
        return when (index) {
            // Returns Unit without looking at any argument, so the arguments may be anything,
            // including null.
            0 -> Unit
            // The ColumnScope receiver is not used by the body. It is still cast, so a null or
            // mismatched receiver is handled only as far as the unchecked generic cast allows.
            1 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                        // The range 0..2 is inclusive, so three identical list-item placeholder
                        // rows are emitted. The loop value is ignored.
                        IntRange(start = 0, endInclusive = 2).forEach { _ ->
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.spacedBy(
                                    space = Dimens.spacingSmall
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A square placeholder sized and rounded from Dimens, shown before
                                // the two text bars in each row.
                                ShimmerBox(
                                    modifier = Modifier
                                        .size(Dimens.sizeSmallBox)
                                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                                )

                                // Two text-line bars stacked with spacingMedium between them: a
                                // longer 128dp bar over a shorter 88dp one, both 16dp tall.
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(
                                        space = Dimens.spacingMedium
                                    )
                                ) {
                                    // Clipping after size rounds the 128x16 box itself, with 7dp
                                    // corners on a 16dp height.
                                    ShimmerBox(
                                        modifier = Modifier
                                            .size(128.dp, 16.dp)
                                            .clip(RoundedCornerShape(7.dp))
                                    )
                                    // Same shape as the bar above but 88dp wide, giving the ragged
                                    // look of a shorter second text line.
                                    ShimmerBox(
                                        modifier = Modifier
                                            .size(88.dp, 16.dp)
                                            .clip(RoundedCornerShape(7.dp))
                                    )
                                }
                            }
                        }

                        // After the three rows come two larger blocks, left-aligned and spaced by
                        // spacingRegular across the full width.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(
                                space = Dimens.spacingRegular
                            ),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the height is set here, so the width comes from ShimmerBox and
                            // the parent constraints.
                            ShimmerBox(
                                modifier = Modifier
                                    .height(110.dp)
                                    .clip(RoundedCornerShape(16.dp))
                            )
                            // A 32dp block with 12dp corners under the 110dp block.
                            ShimmerBox(
                                modifier = Modifier
                                    .height(32.dp)
                                    .clip(RoundedCornerShape(12.dp))
                            )
                        }
            }
            // Two text bars at 90% and 60% of the available width, then a spacingLarge gap and a
            // 134dp block.
            2 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // fillMaxWidth(0.9f) takes the fraction of the incoming max width; for
                        // example, 300dp available gives a 270dp bar.
                        ShimmerBox(
                            modifier = Modifier
                                .fillMaxWidth(0.9f)
                                .height(16.dp)
                                .clip(RoundedCornerShape(7.dp))
                        )
                        // The 60% bar is shorter than the 90% bar above it, which reads as the end
                        // of a paragraph.
                        ShimmerBox(
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .height(16.dp)
                                .clip(RoundedCornerShape(7.dp))
                        )
                        // Adds a gap of spacingLarge on top of the column's own spacingMedium
                        // arrangement spacing.
                        VerticalSpacer(Dimens.spacingLarge)
                        // A tall 134dp block, with only its height fixed, under the two text bars.
                        ShimmerBox(
                            modifier = Modifier
                                .height(134.dp)
                                .clip(RoundedCornerShape(16.dp))
                        )
                    }
            }
            // A 240x24 heading bar between two spacingXL gaps, then three label/value rows.
            3 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    VerticalSpacer(Dimens.spacingXL)

                    // Rounded 240x24 bar standing in for a heading.
                    ShimmerBox(
                        modifier = Modifier
                            .size(240.dp, 24.dp)
                            .clip(RoundedCornerShape(8.dp))
                    )
                    // Gap between the heading bar and the first row.
                    VerticalSpacer(Dimens.spacingXL)

                    // Inside this lambda, index is the repeat counter 0..2 and shadows the class
                    // field of the same name.
                    repeat(3) { index ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = Dimens.spacingSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 160dp left bar; with SpaceBetween the right bar is pushed to the
                            // far edge.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(160.dp, 24.dp)
                                    .clip(RoundedCornerShape(8.dp))
                            )
                            // The 65dp right bar, so each row pairs a long label with a short
                            // value.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(65.dp, 24.dp)
                                    .clip(RoundedCornerShape(8.dp))
                            )
                        }

                        // Rows 0 and 1 are followed by a divider, and row 2 by a spacingSmall
                        // spacer, so no divider is drawn under the last row.
                        if (index != 2) {
                            // LocalColors is read inside the composable body, so the divider
                            // colour follows the nearest provided palette.
                            val themeColors = LocalColors.current
                            // background comes first in the chain, so it paints the whole 1dp
                            // tall, full-width box, including the horizontal padding area.
                            Box(
                                modifier = Modifier
                                    .background(themeColors.divider)
                                    .padding(horizontal = Dimens.spacingXL)
                                    .alpha(0.5f)
                                    .height(1.dp)
                                    .fillMaxWidth()
                            )
                        } else VerticalSpacer(Dimens.spacingSmall)
                    }
            }
            // Three rows, each pairing a 52dp square with a 160x24 bar spaced 12dp apart, then a
            // closing spacer.
            4 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // row 0 gets spacingXL above it; every row gets spacingSmall below it.
                    repeat(3) { row ->
                        Row(
                            modifier = if (row == 0) {
                                // First row only: spacingXL top padding separates the rows from
                                // whatever comes before this block.
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = Dimens.spacingXL, bottom = Dimens.spacingSmall)
                            } else {
                                // Rows 1 and 2: spacingSmall above and below, so neighbouring rows
                                // are separated by two spacingSmall paddings.
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = Dimens.spacingSmall)
                            },
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A square 52x52 placeholder with Dimens corner radius.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(52.dp, 52.dp)
                                    .clip(RoundedCornerShape(Dimens.cornerRadiusSmall))
                            )

                            // A 160x24 bar beside the square, vertically centred by the row
                            // alignment.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(160.dp, 24.dp)
                                    .clip(RoundedCornerShape(8.dp))
                            )


                        }
                    }
                    // The last row already has spacingSmall below it, so this spacer makes the
                    // total gap under the last bar exactly spacingXL.
                    VerticalSpacer(Dimens.spacingXL - Dimens.spacingSmall)
            }
            // A fixed 8dp vertical gap for a lazy list item. The LazyItemScope receiver is not
            // used.
            5 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    Spacer(modifier = Modifier.height(8.dp))
            }
            // Receiver type Any? because the body ignores the receiver and only calls
            // PPInfoProductShimmer.
            6 -> runComposable<Any?>(arg1, arg2, arg3) {
                PPInfoProductShimmer()
            }
            // A heading bar, three shimmer lines and a 10dp trailing gap.
            7 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // Padding is applied before size, so it sits outside the 130x24 box and the
                    // rounded clip covers only the box.
                    ShimmerBox(
                        modifier = Modifier
                            .padding(
                                start = 20.dp, top = 20.dp, bottom = 10.dp
                            )
                            .size(130.dp, 24.dp)
                            .clip(RoundedCornerShape(7.dp))
                    )
                    // The first two lines use only the flag argument; the third also passes
                    // 138.dp.
                    PPInfoShimmerLine(true)
                    PPInfoShimmerLine(true)
                    // Passes an explicit 138dp value where the two lines above rely on the
                    // helper's default.
                    PPInfoShimmerLine(true, 138.dp)
                    Spacer(modifier = Modifier.height(10.dp))
            }
            // Opens and closes with 10dp gaps around one shimmer line and two shimmer blocks.
            8 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // Top 10dp gap mirrors the bottom gap at the end of this branch.
                    Spacer(modifier = Modifier.height(10.dp))
                    // Same helper call as the first line in branch 7.
                    PPInfoShimmerLine(true)
                    // Two blocks in a row, both with the helper's default arguments.
                    PPInfoShimmerBlock()
                    PPInfoShimmerBlock()
                    // Bottom 10dp gap that balances the top gap.
                    Spacer(modifier = Modifier.height(10.dp))
            }
            // Same as branch 0: no work and no argument access.
            9 -> Unit
            // Same as branch 0.
            10 -> Unit
            // RowScope receiver; the whole branch just calls AboutAppCellContent.
            11 -> runComposable<RowScope>(arg1, arg2, arg3) {
                // Called without arguments, so any layout comes from the function itself.
                AboutAppCellContent()
            }
            // Six user-row placeholders for a horizontal lazy item, each with a Column button
            // layout.
            12 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    // Six is a fixed count and does not depend on any data.
                    repeat(6) {
                        // absolutePadding sets the right edge regardless of layout direction, so
                        // the 16dp gap stays on the right in right-to-left layouts too.
                        UserViewShimmer(
                            Modifier.absolutePadding(
                                right = 16.dp
                            ), layout = ButtonLayout.Column
                        )
                    }
            }
            // A 2dp horizontal gap item, the same as branches 14, 16, 17, 19 and 20.
            13 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    // HorizontalSpacer is given a width only.
                    HorizontalSpacer(width = 2.dp)
            }
            // Same 2dp gap as branch 13.
            14 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    HorizontalSpacer(width = 2.dp)
            }
            // Same six-item placeholder as branch 12.
            15 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    // Same fixed count of six as branch 12.
                    repeat(6) {
                        // Same right-edge 16dp absolute padding as branch 12.
                        UserViewShimmer(
                            Modifier.absolutePadding(
                                right = 16.dp
                            ), layout = ButtonLayout.Column
                        )
                    }
            }
            // Same 2dp gap as branch 13.
            16 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    HorizontalSpacer(width = 2.dp)
            }
            // Same 2dp gap as branch 13.
            17 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    HorizontalSpacer(width = 2.dp)
            }
            // Same six-item placeholder as branch 12.
            18 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    // Same fixed count of six as branch 12.
                    repeat(6) {
                        // Same absolute right padding as branch 12.
                        UserViewShimmer(
                            Modifier.absolutePadding(
                                right = 16.dp
                            ), layout = ButtonLayout.Column
                        )
                    }
            }
            // Same 2dp gap as branch 13.
            19 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    HorizontalSpacer(width = 2.dp)
            }
            // Same 2dp gap as branch 13.
            20 -> runComposable<LazyItemScope>(arg1, arg2, arg3) {
                    HorizontalSpacer(width = 2.dp)
            }
            // A calendar placeholder: a header bar, then one row per group of three entries from
            // calendarMonths.
            21 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // chunked(3) makes lists of at most three. Twelve entries give four rows of
                    // three; ten entries give three full rows and a final row of one. An empty
                    // calendarMonths leaves only the header.
                    val monthRows =
                        calendarMonths.chunked(3)

                    // Horizontal padding of spacingXL, plus top and bottom padding from
                    // CalendarDimens and Dimens, framing the whole grid.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = Dimens.spacingXL)
                            .padding(
                                top = CalendarDimens.topPadding,
                                bottom = Dimens.contentBottomPadding
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header bar with fixed CalendarDimens size, clipped with a spacingMedium
                        // corner radius.
                        ShimmerBox(
                            modifier = Modifier
                                .size(CalendarDimens.headerWidth, CalendarDimens.headerHeight)
                                .clip(RoundedCornerShape(Dimens.spacingMedium))
                        )
                        // Gap between the header and the first month row.
                        VerticalSpacer(Dimens.spacingMedium)
                        // One Row per chunk, in the order of calendarMonths.
                        monthRows.forEach { monthChunk ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    Dimens.spacingSmall
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                // weight(1f) shares the row width equally among the chunk's cells
                                // after the spacingSmall gaps. A short final chunk therefore has
                                // wider cells; for example, a lone cell takes the full row width.
                                monthChunk.forEach { _ ->
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        // The month title bar spans 72% of its cell width.
                                        ShimmerBox(
                                            modifier = Modifier
                                                .fillMaxWidth(0.72f)
                                                .height(CalendarDimens.monthTitleHeight)
                                                .clip(
                                                    RoundedCornerShape(
                                                        Dimens.spacingMedium
                                                    )
                                                )
                                        )
                                        // Gap between the month title bar and the month body
                                        // block.
                                        VerticalSpacer(Dimens.spacingMedium)
                                        // The month body fills the whole cell width at the
                                        // CalendarDimens body height.
                                        ShimmerBox(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(CalendarDimens.monthBodyHeight)
                                                .clip(
                                                    RoundedCornerShape(
                                                        Dimens.spacingMedium
                                                    )
                                                )
                                        )
                                    }
                                }
                            }
                            // Added after every row, including the last, so the grid ends with
                            // monthRowSpacing before the column's bottom padding.
                            VerticalSpacer(height = CalendarDimens.monthRowSpacing)
                        }
                    }
            }
            // Seven user-row placeholders stacked top-down, each with 10dp vertical padding.
            22 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shimmer for multiple user rows
                        repeat(7) {
                            // Each placeholder gets 10dp above and below, so neighbouring
                            // placeholders are 20dp apart.
                            UserViewShimmer(modifier = Modifier.padding(
                                vertical = 10.dp
                            ))
                        }
                    }
            }
            // Identical to branch 22.
            23 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // Same top-start column as branch 22.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shimmer for multiple user rows
                        repeat(7) {
                            // Same 10dp vertical padding as branch 22.
                            UserViewShimmer(modifier = Modifier.padding(
                                vertical = 10.dp
                            ))
                        }
                    }
            }
            // Identical to branch 22.
            24 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // Same top-start column as branch 22.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shimmer for multiple user rows
                        repeat(7) {
                            // Same 10dp vertical padding as branch 22.
                            UserViewShimmer(modifier = Modifier.padding(
                                vertical = 10.dp
                            ))
                        }
                    }
            }
            // Returns true only if the status is outside 200..299 and the value of response.f() is
            // none of the four i0_2 constants checked. Otherwise it returns false. For example,
            // status 204 gives false without the constants mattering. arg1 and arg2 are ignored.
            25 -> {
                    // A non-c_2 third argument throws ClassCastException here.
                    val response = arg3 as c_2

                    // The status is read once, but f() is called again for each constant
                    // comparison below.
                    val status = response.f().a_5
                    !(status in 200..299 || response.f() == i0_2.j || response.f() == i0_2.l

                        || response.f() == i0_2.k

                        || response.f() == i0_2.i)
            }
            // Returns false when the throwable is a SocketTimeoutException or any of the four
            // network extension checks reports true; otherwise returns true. Only arg3 is read,
            // and a non-Throwable throws ClassCastException.
            26 -> {
                    // A null arg3 also fails this cast, because the target type is non-null
                    // Throwable.
                    val throwable = (arg3 as Throwable)
                    !(throwable is SocketTimeoutException || throwable.isConnectionError() ||
                        throwable.isUnknownHostError() || throwable.isSslError() || throwable.isCancellationError())
            }
            // The receiver is the DetailedApprovalModel to display, so arg1 must be that model
            // rather than a layout scope.
            27 -> runComposable<DetailedApprovalModel>(arg1, arg2, arg3) {
                    // Binds the receiver to a named local so the nested lambdas below read the
                    // model explicitly.
                    val detailedApprovalModel = this

                    // The title is always shown; the badges row and the description appear only
                    // when there is data for them.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Title
                        SelectableText(
                            text = detailedApprovalModel.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp),
                            style = LocalTypography.current.h1.bold,
                            color = LocalColors.current.textPrimary
                        )

                        // Badges
                        if (detailedApprovalModel.badges.isNotEmpty()) {
                            // Skipped for an empty badge list, so no empty row adds its 12dp of
                            // padding.
                            Row(
                                modifier = Modifier.padding(
                                    top = 2.dp, bottom = 10.dp
                                ),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // One ApprovalBadge per entry, in list order, spaced 8dp apart.
                                detailedApprovalModel.badges.forEach { badge ->
                                    ApprovalBadge(badge = badge)
                                }
                            }
                        }

                        // Description
                        detailedApprovalModel.description?.let { description ->
                            SelectableText(
                                text = description,
                                modifier = Modifier.padding(
                                    vertical = 10.dp
                                ),
                                style = LocalTypography.current.p1.regular,
                                color = LocalColors.current.textPrimary
                            )
                        }

                        // A trailing 10dp gap is added whether or not a description was shown.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
            }
            // A placeholder for one detail card: a small-avatar user row, then stacked text bars
            // and a pair of bars side by side.
            28 -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                    // Top 10dp gap, matched by the bottom gap at the end of this branch.
                    Spacer(modifier = Modifier.height(10.dp))

                    // Uses AvatarSize.Small with 20dp horizontal and 10dp vertical padding, the
                    // same padding as the column below.
                    UserViewShimmer(
                        Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        size = AvatarSize.Small
                    )
                    // Same 20dp and 10dp padding as the user row, so the bars line up under it.
                    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
                        // With Dp.Unspecified width, size constrains only the 24dp height, so the
                        // width comes from the incoming constraints.
                        ShimmerBox(
                            modifier = Modifier
                                .size(Dp.Unspecified, 24.dp)
                                .clip(RoundedCornerShape(7.dp))
                        )
                        // 8dp gap between the first two bars.
                        Spacer(modifier = Modifier.height(8.dp))
                        // Same unconstrained width as the first bar.
                        ShimmerBox(
                            modifier = Modifier
                                .size(Dp.Unspecified, 24.dp)
                                .clip(RoundedCornerShape(7.dp))
                        )
                        // 8dp gap before the fixed-width bar.
                        Spacer(modifier = Modifier.height(8.dp))
                        // A fixed 192dp bar, shorter than the two above it.
                        ShimmerBox(
                            modifier = Modifier
                                .size(192.dp, 24.dp)
                                .clip(RoundedCornerShape(7.dp))
                        )
                        // A wider 16dp gap before the side-by-side pair.
                        Spacer(modifier = Modifier.height(16.dp))
                        // A 145dp and a 64dp bar separated by an 8dp spacer.
                        Row(verticalAlignment = Alignment.Top) {
                            // Left bar of the pair, 145x24.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(145.dp, 24.dp)
                                    .clip(RoundedCornerShape(7.dp))
                            )
                            // Fixed 8dp horizontal gap; the Row has no spaced arrangement of its
                            // own.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Right bar of the pair, 64x24.
                            ShimmerBox(
                                modifier = Modifier
                                    .size(64.dp, 24.dp)
                                    .clip(RoundedCornerShape(7.dp))
                            )
                        }
                    }

                    // Bottom 10dp gap that balances the top gap.
                    Spacer(modifier = Modifier.height(10.dp))
            }
            else -> runComposable<ColumnScope>(arg1, arg2, arg3) {
                // Reached for any index outside 0..28, including negative ones. Draws seven
                // small-avatar user-row placeholders with no extra modifier.
                repeat(7) {
                    // Unlike branches 22 to 24, there is no padding, so the rows sit directly
                    // against each other.
                    UserViewShimmer(size = AvatarSize.Small)
                }
            }
        }
    }
}

/**
 * Calls [content] the way Compose calls a composable lambda: with its receiver,
 * the current composer and the change flags.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> runComposable(
    receiver: Any?,
    composer: Any?,
    changed: Any?,
    content: @Composable T.() -> Unit,
) {
    (content as Any as Function3<T, Composer, Int, Unit>).invoke(receiver as T, composer as Composer, changed as Int)
}
