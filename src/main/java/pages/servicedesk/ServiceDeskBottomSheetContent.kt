/*
 * A fragment that shows two equal-width cards side by side: one starts a new service desk
 * application, and the other opens the user's applications and shows a count. The view model comes
 * from the factory passed to the base class. Its activeCount is collected as Compose state, so the
 * second card header recomposes whenever the count changes. Taps on either card go straight to the
 * matching view model handler, and the fragment keeps no state of its own.
 */
package pages.servicedesk

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import app.compose.locals.LocalAppColors
import pages.forms.ViewModelComposeFragment
import pages.print.CardClickHandler
import pages.print.CardHeader
import ru.telvolin.app.images.SharedResourcesImages
import viewmodels.servicedesk.ServiceDeskBottomSheetViewModel

/**
 * The factory lambda passed to the base class creates the ServiceDeskBottomSheetViewModel that
 * FragmentContent reads through viewModel.
 */
class ServiceDeskBottomSheetContent : ViewModelComposeFragment<ServiceDeskBottomSheetViewModel>(
    viewModelFactory = { ServiceDeskBottomSheetViewModel() }
) {

    @Composable
    override fun FragmentContent() {
        // collectAsState is called without an initial value, so activeCount supplies its own
        // current value.
        val activeCount = viewModel.activeCount.collectAsState()

        // The two padding calls give 20 dp below the row and 20 dp on each side.
        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both cards use weight(1f), so together with the 10 dp spacer they split the
            // remaining row width equally. The clip rounds every layer drawn inside the card.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .weight(1f)
                    .height(165.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // matchParentSize fills the card without changing its measured size. As the first
                // child, it is drawn behind the header and image.
                Box(Modifier.matchParentSize().background(LocalAppColors.current.backgroundSecondary))
                // The header sits at the top start because of the Box's contentAlignment.
                CardHeader(
                    key = "Новая заявка",
                )

                // The image is 110 dp tall, anchored bottom-end, and keeps its aspect ratio
                // because of Fit. With no content description, accessibility services skip it.
                Image(
                    painter = painterResource(
                        id = SharedResourcesImages.service_desk_new_application
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .height(110.dp)
                        .align(Alignment.BottomEnd),
                    contentScale = ContentScale.Fit
                )
                // As the last child, the click handler is stacked above the header and image.
                CardClickHandler {
                    viewModel.onNewApplicationClick()
                }
            }
            // The 10 dp gap between the two cards.
            Spacer(modifier = Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .weight(1f)
                    .height(165.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Uses the same background layer as the first card.
                Box(Modifier.matchParentSize().background(LocalAppColors.current.backgroundSecondary))
                // The collected value is cast to Int?. Null passes through unchanged, but a
                // non-null value of another type would throw ClassCastException.
                CardHeader(
                    key = "Мои заявки",
                    count = activeCount.value as Int?,
                )
                // Uses the same placement as the first card's image, with a different resource.
                Image(
                    painter = painterResource(
                        id = SharedResourcesImages.service_desk_my_applications
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .height(110.dp)
                        .align(Alignment.BottomEnd),
                    contentScale = ContentScale.Fit
                )
                // Taps on this card call onMyApplicationsClick on the view model.
                CardClickHandler {
                    viewModel.onMyApplicationsClick()
                }
            }
        }
    }
}
