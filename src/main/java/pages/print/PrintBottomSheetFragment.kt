/*
 * Shows the print bottom sheet as two equal cards side by side, one for printing from a computer
 * and one from a phone. FragmentContent takes two callbacks from handler<Unit>() and gives each to
 * its card's CardClickHandler, so a tap anywhere on a card fires that card's callback. Each card
 * stacks, in drawing order, a grey Surface background, a CardHeader title, a picture pinned to the
 * bottom and a transparent click layer on top.
 */
package pages.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.Surface
import app.components.SurfaceColor
import pages.forms.ViewModelComposeFragment
import ru.telvolin.app.images.SharedResourcesImages

/**
 * BottomSheet печати: выбор печати с компьютера или с телефона.
 */
class PrintBottomSheetFragment : ViewModelComposeFragment<ScanContainer>(virtualClassHandlersProvider<ScanContainer>()) {

    @Composable
    override fun FragmentContent() {
        // The first callback goes only to the computer card's click layer and the second only to
        // the phone card's.
        val onClickComputer = handler<Unit>()
        val onClickPhone = handler<Unit>()

        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Clipping comes first, so the background, picture and click ripple are all cut to
            // 20.dp rounded corners; weight(1f) on both cards splits the row's width equally after
            // the 10.dp spacer.
            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(size = 20.dp))
                    .weight(1f)
                    .height(165.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Surface(Modifier.matchParentSize(), null, SurfaceColor.GREY, false, false) {
                }
                CardHeader("Компьютер")

                // The picture is 30.dp shorter than the 165.dp card and sits at its bottom,
                // leaving the top strip for the header; Crop keeps its proportions and trims any
                // overflow.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(135.dp)
                        .align(Alignment.BottomCenter),
                    painter = painterResource(SharedResourcesImages.computer_print),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
                // Added last so it lies above the background, header and picture and catches taps
                // across the whole card.
                CardClickHandler(onClickComputer)
            }

            Spacer(modifier = Modifier.width(10.dp))

            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(size = 20.dp))
                    .weight(1f)
                    .height(165.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Surface(Modifier.matchParentSize(), null, SurfaceColor.GREY, false, false) {
                }
                CardHeader("Телефон")

                // Unlike the computer card, FillBounds stretches the picture to exactly fill the
                // width and 135.dp, so its proportions may change.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(135.dp)
                        .align(Alignment.BottomCenter),
                    painter = painterResource(SharedResourcesImages.phone_print),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                )

                CardClickHandler(onClickPhone)
            }
        }
    }
}
