/*
 * Shows two equal cards side by side in a bottom sheet, headed "Оборудование" and "Стойки". Each
 * card is a rounded, clipped box whose children are, in order, a grey Surface filling it, a
 * header, an image anchored bottom-end, and a CardClickHandler. The Surface takes no click itself.
 * Each card's handler gets a ContentLambda built from this fragment and a per-card index, 0 for
 * the first card and 1 for the second. Both handler objects are remembered against the fragment
 * instance, so recomposition reuses them.
 */
package pages.ims

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import controls.minHeight
import controls.minWidth
import app.components.Surface
import app.components.SurfaceColor
import controls.screen.Dimens
import factories.InstanceFactory
import pages.forms.ViewModelComposeFragment
import pages.print.CardClickHandler
import pages.print.CardHeader
import ru.telvolin.app.images.SharedResourcesImages

class ImsEnterBottomSheet : ViewModelComposeFragment<Any?>(InstanceFactory(24)) {
	@Override
	@Composable
	override fun FragmentContent() {
		// Bottom padding is applied first, then horizontal padding, giving 20 dp on the bottom,
		// left and right and none on top.
		Row(modifier = Modifier.padding(bottom = 20.dp).padding(horizontal = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
			// weight(1f) splits the row width evenly between the cards, and aspectRatio sets
			// height as width ÷ 1.125, so a card 162 dp wide is 144 dp high, matching both
			// minimums.
			Box(modifier = Modifier.clip(RoundedCornerShape(20.dp)).weight(1f).aspectRatio(1.125f).minWidth(162.dp).minHeight(144.dp), contentAlignment = Alignment.TopStart) {
				Surface(modifier = Modifier.matchParentSize(), margin = SurfaceColor.GREY, onClick = null, noRipple = false, topHeader = false, header = {})
				CardHeader("Оборудование")
				// The 16 dp x offset pushes the image past the card's right edge, and the clip
				// placed first in the box's modifier chain cuts off the overflow.
				Image(painter = painterResource(SharedResourcesImages.ims_equipment), contentDescription = null, modifier = Modifier.height(120.dp).align(Alignment.BottomEnd).offset(x = 16.dp), contentScale = ContentScale.Fit)
				// The remember key is the fragment, so a new handler object is made only when the
				// fragment instance changes.
				CardClickHandler(remember(this@ImsEnterBottomSheet) { ContentLambda(this@ImsEnterBottomSheet, 0) })
            }
			Spacer(Modifier.width(Dimens.spacing))
			Box(modifier = Modifier.clip(RoundedCornerShape(20.dp)).weight(1f).aspectRatio(1.125f).minWidth(162.dp).minHeight(144.dp), contentAlignment = Alignment.TopStart) {
				Surface(modifier = Modifier.matchParentSize(), margin = SurfaceColor.GREY, onClick = null, noRipple = false, topHeader = false, header = {})
				CardHeader("Стойки")
				// Unlike the first card's image, this one is taller and has no offset, so it sits
				// flush in the bottom-end corner.
				Image(painter = painterResource(SharedResourcesImages.ims_locations), contentDescription = null, modifier = Modifier.height(150.dp).align(Alignment.BottomEnd), contentScale = ContentScale.Fit)
				CardClickHandler(remember(this@ImsEnterBottomSheet) { ContentLambda(this@ImsEnterBottomSheet, 1) })
            }
        }
	}
}
