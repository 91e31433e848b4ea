/*
 * Renders a remote image from imageUrl in one of three layouts, chosen by kind, as a composable
 * function object that can stand wherever a one-argument composable lambda is expected. Kind 0
 * draws a full-width banner with rounded corners and cropping. Kind 1 fits the image into a
 * fixed-height slot. Every other kind fills an enclosing Box and shows a product placeholder while
 * loading.
 */
package pages.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose2.AsyncImageWithPlaceholder
import app.compose2.AsyncImageWithPlaceholderImpl
import controls.screen.Dimens
import ru.telvolin.app.R

// kind selects which image content is rendered for the given scope
@Suppress("UNCHECKED_CAST")
class BannerImageLambda(
    private val imageUrl: String,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The width fills the parent and aspectRatio derives the height from it: a 313 dp
                // wide slot gives a banner 100 dp tall. Crop fills that box and trims whatever
                // overflows.
                AsyncImageWithPlaceholderImpl(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3.13f)
                        .clip(RoundedCornerShape(Dimens.bannerCornerRadius)),
                    lightUrl = imageUrl,
                    contentDescription = "",
                    authenticated = false,
                    contentScale = ContentScale.Crop,
                )
            }
            1 -> {
                // Fit scales the whole image inside its bounds without cropping, so letterboxing
                // can appear.
                AsyncImageWithPlaceholder(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(96.dp),
                    lightUrl = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
            else -> {
                // Only this branch reads the argument. It must be a BoxScope, or the cast throws
                // ClassCastException. matchParentSize sizes the image to the Box without changing
                // the Box's own measured size.
                AsyncImageWithPlaceholder(
                    modifier = with(p1 as BoxScope) { Modifier.matchParentSize() },
                    lightUrl = imageUrl,
                    placeholder = R.drawable.product_placeholder,
                    contentDescription = null,
                    shape = RoundedCornerShape(Dimens.productImageCornerRadius),
                )
            }
        }
    }
}
