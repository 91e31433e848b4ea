/*
 * Draws a tree image from the app assets in the top-end corner of a Box. It is moved down by the
 * scroll offset and the parallax offset, and faded by the parallax opacity. The loader and the
 * request are remembered, so they are built once and kept across recompositions.
 */
package christmas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest

import controls.screen.ParallaxConfiguration

val treeSize = 86.dp

@Composable
fun BoxScope.ChristmasTree(
    scrollOffset: Float,
    config: ParallaxConfiguration?,
) {
    val context = LocalContext.current
    val imageLoader = remember {
        val builder = ImageLoader.Builder(context)
        // Only the decoder group holds an entry. The other four component groups stay empty.
        builder.components(ComponentRegistry.Builder().add(BitmapFactoryDecoder.Factory()).build())
        builder.build()
    }
    val imageRequest = remember {
        val builder = ImageRequest.Builder(context)
        builder.data("file:///android_asset/christmas_tree.webp")
        builder.build()
    }
    // Adds 56 to both offsets in dp. For example, scroll 10 and parallax 4 dp give 70 dp, and a
    // null config counts as 0.
    val offsetY = Dp(56 + scrollOffset + (config?.parallaxOffset ?: 0.dp).value)
    AsyncImage(
        model = imageRequest,
        contentDescription = "Christmas tree",
        imageLoader = imageLoader,
        modifier = Modifier
            .size(treeSize)
            .offset(y = offsetY)
            .align(Alignment.TopEnd)
            .alpha(config?.parallaxContentOpacity ?: 1f)
    )
}
