/*
 * Draws one of several fixed section blocks chosen by an integer variant, using one Dp value whose
 * meaning changes with the branch. It can be a plain spacer height, extra height or top padding
 * added to a layout, or the width of a shimmer card. Some variants build skeleton loaders from
 * ShimmerBox pieces, and others wrap title and content lambdas from the service desk, VeltaLix and
 * ObneVex pages in a rounded top-screen column. Variant 6 builds a second instance with variant 7
 * and invokes it inside a dark shimmer color scope.
 */
package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.shimmer
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.ShimmerColors
import controls.screen.Dimens
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.servicedesk.ServiceDeskLambdas
import pages.veltaLix.VeltaLixLambdas
import pages.obneVex.ObneVexLambdas

/**
 * Composable content shared by several screens; [variant] selects which content is rendered.
 *
 * @param padding The padding or size to apply.
 * @param variant Selects the content to render.
 */
class SectionContentLambda(
    private val padding: Dp,
    private val variant: Int
) {

    @Composable
    operator fun invoke() {
        // Any variant outside 0 to 6, including negative values, falls through to the single
        // shimmer card at the end.
        when (variant) {
            0 -> {
                // Variants 0 and 2 both produce only a vertical gap of padding, drawn by Spacer
                // here and by VerticalSpacer below.
                Spacer(modifier = Modifier.height(padding))
            }

            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Dimens.screenPadding,
                            vertical = Dimens.screenPadding / 2
                        ),
                    verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The skeleton shows two placeholder rows, each a square thumbnail beside two
                    // text bars.
                    repeat(2) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ShimmerBox(
                                modifier = Modifier
                                    .size(Dimens.thumbnailWidth)
                                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                            )

                            Column(
                                verticalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The bars are 128 dp and 88 dp wide, so the two lines look like a
                                // title above a shorter subtitle.
                                ShimmerBox(
                                    modifier = Modifier
                                        .size(width = 128.dp, height = 16.dp)
                                        .shimmer(shape = 7.dp)
                                )

                                ShimmerBox(
                                    modifier = Modifier
                                        .size(width = 88.dp, height = 16.dp)
                                        .shimmer(shape = 7.dp)
                                )
                            }
                        }
                    }

                    // This final block is 56 dp plus padding tall, for example 56 + 24 = 80 dp
                    // when padding is 24 dp.
                    ShimmerBox(
                        modifier = Modifier
                            .height(56.dp + padding)
                            .clip(RoundedCornerShape(Dimens.cornerRadius))
                    )
                }
            }

            2 -> {
                VerticalSpacer(padding)
            }

            3 -> {
                // Here padding only raises the top inset: with padding 8 dp the column starts 16 +
                // 8 = 24 dp from the top.
                TopScreenRoundedColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 16.dp + padding, end = 20.dp, bottom = 10.dp),
                    contentAlignment = Alignment.Start,
                    lambdaTitle = ServiceDeskLambdas.titleLambda,
                    lambdaContent = ServiceDeskLambdas.contentLambda
                )
            }

            4 -> {
                TopScreenRoundedColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 16.dp + padding, end = 20.dp, bottom = 10.dp),
                    contentAlignment = Alignment.Start,
                    lambdaTitle = VeltaLixLambdas.titleLambda,
                    lambdaContent = VeltaLixLambdas.contentLambda
                )

            }

            // Variants 3, 4 and 5 share the same frame and differ only in which pair of title and
            // content lambdas they pass.
            5 -> TopScreenRoundedColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp + padding, end = 20.dp, bottom = 10.dp),
                contentAlignment = Alignment.Start,
                lambdaTitle = ObneVexLambdas.obneVexHeaderLambda,
                lambdaContent = ObneVexLambdas.obneVexRowLambda
            )

            6 -> {
                // The nested instance takes the else branch because 7 has no case of its own, so
                // variant 6 is the single shimmer card drawn with dark shimmer colors.
                ShimmerColors.WithDarkShimmer {
                    SectionContentLambda(
                        padding, variant = 7
                    ).invoke()
                }
            }

            else -> {
                // The padding is used as the card width and aspectRatio(0.75f) sets the height to
                // width divided by 0.75, so 120 dp wide gives 160 dp tall, plus 12 dp of padding
                // above and below.
                ShimmerBox(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .width(padding)
                        .aspectRatio(0.75f),
                )
            }
        }
    }
}
