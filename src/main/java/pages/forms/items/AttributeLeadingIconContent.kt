/*
 * Builds a RowScope slot lambda for a form attribute's leading icon, wrapped in a light shimmer
 * and an image stroke. It draws the supplied painter when there is one, and otherwise the product
 * image from the item state.
 */
package pages.forms.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import data.ImageData
import images.ProductImage
import ru.telvolin.app.R
import shimmer.WithLightShimmer
import controls.screen.Dimens

/**
 * Leading icon of a form attribute: the given painter, or the product image with a placeholder when there is none.
 */
fun attributeLeadingIcon(
    painter: Painter?,
    itemState: ImageData,
    contentDescription: String,
): @Composable RowScope.() -> Unit = {
    WithLightShimmer {
        ImageStroke {
            // With a null painter, the product image is loaded from itemState, with the product
            // placeholder drawable, attributeIconSize and small rounded corners.
            if (painter == null) {
                ProductImage(
                    Modifier.matchParentSize(),
                    itemState,
                    R.drawable.product_placeholder,
                    Color.Transparent,
                    contentDescription,
                    attributeIconSize,
                    RoundedCornerShape(Dimens.radiusSmall),
                    true,
                    null,
                )
            } else {
                // Both branches use matchParentSize, so the icon takes its size from the box that
                // ImageStroke provides.
                Image(painter, contentDescription, Modifier.matchParentSize())
            }
        }
    }
}
