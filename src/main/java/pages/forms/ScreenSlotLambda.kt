/*
 * Draws one of several fixed screen fragments, chosen by an integer kind and offset by the given
 * padding. The fragments range from plain spacers and a two-part rounded layout to card parts,
 * empty-state screens with fixed texts, and a shimmer. A kind can nest another ScreenSlotLambda,
 * as kind 0 does with kind 1.
 */
package pages.forms

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.mts.MTSEmptyScreen
import controls.screen.BottomScreenRoundedColumn
import controls.screen.Dimens
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.ims.ImsEntityCardBottomPart
import pages.ims.ImsEntityCardTopPart
import pages.servicedesk.SectionShimmer
import ru.telvolin.app.images.SharedResourcesImages

/** Screen slots that only depend on a padding; [kind] selects which slot is drawn. */
class ScreenSlotLambda(val padding: Dp, val kind: Int) {

    @Composable
    fun Content() {
        // Kinds outside 0 to 6, including negative ones, fall through to SectionShimmer with the
        // same padding.
        when (kind) {
            0 -> {
                // The top column's header is a nested kind 1 slot. The block therefore starts with
                // a spacer of padding height before FormScreenSlots.top, and the header-less
                // bottom column follows 8.dp below.
                TopScreenRoundedColumn(
                    Modifier.fillMaxWidth(),
                    Alignment.Start,
                    header = { ScreenSlotLambda(padding, 1).Content() },
                    content = FormScreenSlots.top,
                )
                VerticalSpacer(8.dp)
                BottomScreenRoundedColumn(
                    Modifier.fillMaxWidth(),
                    Alignment.Start,
                    content = FormScreenSlots.bottom,
                )
            }
            // Kinds 1 and 6 draw the same spacer; with a padding of 24.dp, either one simply
            // reserves 24.dp of height.
            1 -> VerticalSpacer(padding)
            2 -> {
                // Only the top card part receives the padding; the bottom part follows after
                // Dimens.sectionSpacing.
                ImsEntityCardTopPart(padding)
                VerticalSpacer(Dimens.sectionSpacing)
                ImsEntityCardBottomPart()
            }
            // Kinds 3, 4 and 5 show fixed texts, all offset through topPadding. Kind 3 uses the
            // empty_favorites image, kind 4 passes no image, and kind 5 uses nothing_found.
            3 -> MTSEmptyScreen(
                "\u0422\u0443\u0442 \u0431\u0443\u0434\u0443\u0442 \u0432\u0430\u0448\u0438\n\u043f\u0440\u043e\u0434\u0443\u043a\u0442\u044b",
                Modifier.fillMaxSize(),
                "",
                SharedResourcesImages.empty_favorites,
                topPadding = padding,
            )
            4 -> MTSEmptyScreen(
                "\u041f\u043e\u0438\u0441\u043a \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u0430",
                description = "\u041f\u0440\u043e\u0434\u0443\u043a\u0442 \u043c\u043e\u0436\u043d\u043e \u043d\u0430\u0439\u0442\u0438 \u043f\u043e \u0435\u0433\u043e \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u044e, \u0424\u0418\u041e \u0440\u0443\u043a\u043e\u0432\u043e\u0434\u0441\u0442\u0432\u0430, ID \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u0430 \u0438\u043b\u0438 \u043a\u043e\u0434\u0443 Oracle",
                image = null,
                topPadding = padding,
            )
            5 -> MTSEmptyScreen(
                "\u0422\u0430\u043a\u043e\u0433\u043e \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u0430 \u043d\u0435\u0442",
                description = "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435, \u0432\u0441\u0451 \u043b\u0438 \u0432\u0435\u0440\u043d\u043e \u0432 \u0437\u0430\u043f\u0440\u043e\u0441\u0435",
                image = SharedResourcesImages.nothing_found,
                topPadding = padding,
            )
            6 -> VerticalSpacer(padding)
            else -> SectionShimmer(0, padding)
        }
    }
}
