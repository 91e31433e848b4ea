package christmas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import controls.screen.ParallaxConfiguration

import requests.ImageLoadRequestBuilder
import image.ValueHolder

import builders.LoaderBuilder
import decoders.DecoderSource
import factories.FactoryEntry
import imageui.AsyncPicture
import immutables.ImmutableLists
import loaders.ComponentSet

val treeSize = 86.dp

@Composable
fun BoxScope.ChristmasTree(
    scrollOffset: Float,
    config: ParallaxConfiguration?,
) {
    val context = LocalContext.current
    // Built once and kept across recompositions. Without remember, every recomposition would build
    // a new loader.
    val imageLoader = remember {
        val builder = LoaderBuilder(context)
        val firstGroup = ArrayList<Any?>()
        val secondGroup = ArrayList<Any?>()
        val thirdGroup = ArrayList<Any?>()
        val fourthGroup = ArrayList<Any?>()
        val decoderGroup = ArrayList<Any?>()
        // Only the decoder group holds an entry. The other four component groups are passed empty.
        decoderGroup.add(FactoryEntry(DecoderSource(), 2))
        builder.components = ComponentSet(
            ImmutableLists.copyOf(firstGroup),
            ImmutableLists.copyOf(secondGroup),
            ImmutableLists.copyOf(thirdGroup),
            ImmutableLists.copyOf(fourthGroup),
            ImmutableLists.copyOf(decoderGroup)
        )
        builder.build()
    }
    val imageRequest = remember {
        val builder = ImageLoadRequestBuilder(context)
        builder.data = "file:///android_asset/christmas_tree.webp"
        ValueHolder.configure(builder)
        builder.build()
    }
    // With no config, the parallax part of the offset is 0 dp.
    val offsetY = Dp(s0_2.b(56, scrollOffset) + (config?.parallaxOffset ?: 0.dp).value)
    // The tree is pinned to the top end and sized 86 dp. Opacity defaults to fully opaque when
    // config is null.
    AsyncPicture(
        request = imageRequest,
        contentDescription = "Christmas tree",
        imageLoader = imageLoader,
        modifier = Modifier
            .size(treeSize)
            .offset(y = offsetY)
            .align(Alignment.TopEnd)
            .alpha(config?.parallaxContentOpacity ?: 1f)
    )
}
