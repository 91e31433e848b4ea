/*
 * Maps an integer index to one fixed behaviour through a single two-argument function object.
 * Indices 10, 19 and 20 act as plain functions on their arguments: an inequality test, or reading
 * the character at a position. Any other index treats the arguments as a Compose Composer and an
 * Int, then runs the composable body. The body draws the fragment chosen by the same index:
 * shimmer placeholders, header bars with a status bar spacer and title, or whole loading screens.
 * The index is fixed at construction, so each instance keeps one role for its whole life.
 */
package pages.veltaLix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetLoadingContent
import controls.screen.Dimens
import controls.screen.NavBar
import controls.ScreenContainer
import controls.screen.ScreenRoundedColumn
import controls.SimpleNavBar
import controls.StatusBarSpacer
import controls.VerticalSpacer
import coworking.CoworkingLambdas
import coworking.CoworkingReservationLoading
import app.factory.FormApiContext
import app.factory.ProviderFactory
import loading.ShimmeringContent
import modifiers.ModifierExt
import pages.forms.NavBarAction
import ru.telvolin.app.R
import scroll.rememberScreenScrollState
import scroll.screenScroll
import app.ui.shimmer.ShimmerBox
import shimmer.ShimmerCard
import spacing.verticalGap
import obnevex.ObneVexEntityLoading
import pages.obneVex.ObneVexLambdas
import theme.LocalThemeColors
import track.TrackEntityDetails
import track.TrackEntityFooter
import track.TrackEntityHeader
import track.TrackEntityInfo
import controls.mts.user.UserViewShimmer
import pages.userCard.UserCardSkeleton
import usercard.UserCardSkeletonLambdas

/**
 * Callers pick the behaviour by passing the index; an index with no branch still works and falls
 * through to the default shimmer list in Content.
 */
class ComposeLambda(
    @JvmField val index: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Built once per instance so invoke can hand it the caller's composer; Content reads index on
     * every composition, so the same lambda always draws the same fragment.
     */
    private val body: @Composable () -> Unit = { Content() }

    /**
     * For indices other than 10, 19 and 20, p1 must be a Composer and p2 an Int, or the casts
     * below throw ClassCastException. For index 19, the call ("abc", 1) returns 'b', and a
     * position outside the sequence throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            // Uses equals, so two distinct but equal objects give false, and two nulls also give
            // false.
            10 -> return p1 != p2
            19 -> {
                val sequence = p1 as CharSequence
                val position = p2 as Int
                return sequence[position]
            }
            20 -> {
                val context = p1 as FormApiContext
                val position = p2 as Int
                // Reads the context's text the same way case 19 reads a plain CharSequence, with
                // the same cast and range rules.
                return context.text[position]
            }
        }
        // A composable lambda is compiled to a (Composer, Int) function, so it can be run with the given composer
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
        // Composable branches return Unit, so the caller always gets a non-null result.
        return Unit
    }

    /**
     * Each index draws one fixed fragment. Indices with no branch here, such as 29 or any negative
     * value, reach else and draw the six-row user shimmer.
     */
    @Composable
    private fun Content() {
        when (index) {
            0 -> {
                // A single full-width bar, 40dp tall, with 16f passed as the corner radius to
                // ModifierExt.rounded.
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.fillMaxWidth().height(
                            40.dp
                        ), 16f
                    )
                )
            }

            1 -> {}
            // Three 24dp bars, one full width and two at 80%, shaped like a paragraph of text.
            // They are emitted with no wrapping layout, so the caller's parent decides whether
            // they stack.
            2 -> {
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(
                            1.0f
                        ), 8f
                    )
                )
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(
                            0.8f
                        ), 8f
                    )
                )
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(
                            0.8f
                        ), 8f
                    )
                )
            }

            3 -> BottomSheetLoadingContent()
            // Header pattern shared with cases 13 and 26: a status bar spacer, then a titled nav
            // bar inside a coloured column. The three cases differ only in background colour,
            // title and horizontal padding; this one and 26 use a literal 20dp, while 13 uses
            // Dimens.horizontalPadding.
            4 -> {
                Column(
                    modifier = Modifier.background(
                        LocalThemeColors.current.backgroundSecondary
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatusBarSpacer()
                    SimpleNavBar(
                        title = "\u0411\u0438\u0437\u043d\u0435\u0441 \u043e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
                        modifier = Modifier.padding(
                            horizontal = 20.dp
                        )
                    )
                }
            }

            5 -> {
                0.dp
            }
            6 -> {
                0.dp
            }
            14 -> {
                0.dp
            }
            12 -> {
                // A single gap of Dimens.sectionSpacing with nothing drawn in it.
                VerticalSpacer(Dimens.sectionSpacing)
            }
            13 -> {
                Column(
                    modifier = Modifier.background(
                        LocalThemeColors.current.backgroundSecondary
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatusBarSpacer()
                    SimpleNavBar(
                        title = "\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
                        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                    )
                }
            }

            // Cases 15 to 18 each delegate to one part of the track entity skeleton.
            15 -> TrackEntityHeader()
            16 -> TrackEntityInfo()
            17 -> TrackEntityDetails()
            18 -> TrackEntityFooter()
            7 -> {
                // A rounded, full-width column with a scroll state remembered through the current
                // composer. The column's body comes from ObneVexLambdas.content; the null argument
                // is passed through unchanged.
                ScreenRoundedColumn(
                    Modifier.fillMaxWidth().screenScroll(rememberScreenScrollState(currentComposer)),
                    null,
                    Alignment.Start,
                    ObneVexLambdas.content
                )
            }
            8 -> {
                ObneVexEntityLoading()
            }
            // Draws the same three bars as case 2.
            9 -> {
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(1.0f
                        ), 8f
                    )
                )
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(0.8f
                        ), 8f
                    )
                )
                ShimmerBox(
                    ModifierExt.rounded(
                        Modifier.height(
                            24.dp
                        ).fillMaxWidth(0.8f
                        ), 8f
                    )
                )
            }
            // Like the other headers, but on the primary background and with a NavBar that carries
            // one trailing info-icon action.
            11 -> {
                Column(
                    modifier = Modifier.background(
                        LocalThemeColors.current.backgroundPrimary
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatusBarSpacer()
                    val modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                    val iconId = R.drawable.ic_info_circle_size_24_style_outline
                    // remember keeps a single ProviderFactory(26) across recompositions, so the
                    // action's click handler keeps the same instance instead of being rebuilt on
                    // each pass.
                    val onActionClick = remember {
                        ProviderFactory(26)
                    }
                    NavBar(
                        title = "\u041e\u043f\u0440\u0435\u0434\u0435\u043b\u0438\u0442\u0435\u043b\u044c \u043d\u043e\u043c\u0435\u0440\u043e\u0432 \u1d47\u1d49\u1d57\u1d43",
                        modifier = modifier,
                        trailingActions = listOf(
                            NavBarAction(
                                iconId = iconId,
                                onActionClick = onActionClick
                            )
                        )
                    )
                }
            }
            21 -> UserCardSkeleton()
            22 -> {
                // Modifier order matters here. The top and bottom padding come before the clip and
                // background, so they sit outside the rounded card. The final 20dp padding comes
                // after, so it insets the bars inside the card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 20.dp)
                        .clip(RoundedCornerShape(Dimens.cardCornerRadius))
                        .background(LocalThemeColors.current.backgroundSecondary)
                        .padding(20.dp, 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ShimmerBox(
                        modifier = ModifierExt.rounded(
                            modifier = Modifier
                                .size(220.dp, 20.dp),
                            radius = 7f
                        )
                    )
                    (1..5).forEach {
                        // Five label-and-value pairs, each made of a 32dp gap, an 18dp bar at 40%
                        // width, an 8dp gap and an 18dp bar at 60% width. That gives 20 + 5 × 76 =
                        // 400dp of content, or 440dp once the inner padding is added.
                        VerticalSpacer(32.dp)
                        ShimmerBox(
                            modifier = ModifierExt.rounded(
                                modifier = Modifier
                                    .fillMaxWidth(0.4f)
                                    .height(18.dp),
                                radius = 8f
                            )
                        )
                        VerticalSpacer(8.dp)
                        ShimmerBox(
                            modifier = ModifierExt.rounded(
                                modifier = Modifier
                                    .fillMaxWidth(0.6f)
                                    .height(18.dp),
                                radius = 8f
                            )
                        )
                    }
                }
            }
            23 -> {
                // The bare Modifier is reused, so each size call below starts from an empty chain
                // rather than adding to an earlier one.
                val modifier = Modifier
                // Gaps of 75, 32, 8, 32 and 30 separate an avatar-sized 125dp box from three title
                // bars of shrinking width and a row of two bars.
                verticalGap(75f, modifier, currentComposer, 6)
                ShimmerBox(
                    modifier = ModifierExt.rounded(
                        modifier = modifier.size(125.dp),
                        radius = 38.46f
                    )
                )
                verticalGap(32f, modifier, currentComposer, 6)
                ShimmerBox(
                    modifier = ModifierExt.rounded(
                        modifier = modifier.size(260.dp, 20.dp),
                        radius = 7f
                    )
                )
                verticalGap(8f, modifier, currentComposer, 6)
                ShimmerBox(
                    modifier = ModifierExt.rounded(
                        modifier = modifier.size(210.dp, 20.dp),
                        radius = 7f
                    )
                )
                verticalGap(32f, modifier, currentComposer, 6)
                ShimmerBox(
                    modifier = ModifierExt.rounded(
                        modifier = modifier.size(150.dp, 16.dp),
                        radius = 5f
                    )
                )
                verticalGap(30f, modifier, currentComposer, 6)
                // Row measures the first box against the full width and the second against what is
                // left. In a 360dp row, the first box takes 180dp and the second fills the
                // remaining 158dp after the 22dp spacing.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    (0..1).forEach {
                        ShimmerBox(
                            modifier = ModifierExt.rounded(
                                modifier = Modifier
                                    .fillMaxWidth(
                                        fraction = if (it == 0) {
                                            0.5f
                                        } else {
                                            1f
                                        }
                                    ),
                                radius = 20f
                            )
                        )
                    }
                }
                // Ends the skeleton with a shimmer card whose body is
                // UserCardSkeletonLambdas.card.
                ShimmerCard(UserCardSkeletonLambdas.card)
            }
            24 -> {
                // Wraps the coworking schema content in the standard screen container.
                ScreenContainer(
                    content = CoworkingLambdas.schemaContent
                )
            }
            25 -> {
                CoworkingReservationLoading()
            }
            26 -> {
                Column(
                    modifier = Modifier.background(
                        LocalThemeColors.current.backgroundTertiary
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatusBarSpacer()
                    SimpleNavBar(
                        title = "QR-\u043a\u043e\u0434 \u043f\u0440\u043e\u0444\u0438\u043b\u044f",
                        modifier = Modifier.padding(
                            horizontal = 20.dp
                        )
                    )
                }
            }
            // Cases 27 and 28 draw the same shimmering content.
            27 -> {
                ShimmeringContent()
            }
            28 -> {
                ShimmeringContent()
            }
            else -> {
                // Draws six UserViewShimmer rows, one for each value in 0..5, stacked in a plain
                // column.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    (0..5).forEach {
                        UserViewShimmer()
                    }
                }
            }
        }
    }
}
