package components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.mts.user.ImageStroke
import controls.screen.Dimens

/** The framed square of a list item's image (the entity image size, its thin rounded stroke). */
@Composable
fun ImageContainer(content: @Composable BoxScope.() -> Unit) {
    ImageStroke(Modifier.size(Dimens.entityImageSize), Dimens.entityImageSpacing, content)
}
