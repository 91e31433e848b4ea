/*
 * Shows a remote image in a sized, clipped box, picking the dark URL or the light URL by system
 * theme, with an optional drawable placeholder drawn beneath it. The overloads normalise their
 * inputs and hand off to the Impl function. The Impl function keeps the painter state that
 * AsyncImage reports through onState, and that one state decides clickability, the placeholder's
 * fade-out and the image's fade-in. Before loading, it looks for the request's key in Coil's
 * caches so that images already in memory show at once.
 */
package app.compose2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.Coil
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.memory.MemoryCache
import coil.request.CachePolicy
import images.authenticatedImageRequest
import model.ThemedImageUrl
import ui.clickableWhen

/**
 * Applies size, clip and background to the outer box before delegating, so the placeholder and
 * image both take this shape. Defaults give a 52dp square with 16dp rounded corners.
 */
@Composable
@JvmName("AsyncImageWithPlaceholder")
internal fun AsyncImageWithPlaceholder(
    modifier: Modifier = Modifier,
    lightUrl: String?,
    darkUrl: String? = null,
    placeholder: Int? = null,
    backgroundColor: Color = Color.Transparent,
    contentDescription: String?,
    size: Dp = 52.dp,
    shape: Shape = RoundedCornerShape(16.dp),
    authenticated: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
) {
    AsyncImageWithPlaceholderImpl(
        modifier = modifier
            .size(size)
            .clip(shape = shape)
            .background(backgroundColor),
        lightUrl = lightUrl,
        darkUrl = darkUrl,
        placeholder = placeholder,
        contentDescription = contentDescription,
        authenticated = authenticated,
        contentScale = contentScale,
        onClick = onClick,
    )
}

/**
 * Splits a ThemedImageUrl into its two URLs, and a null image makes both null. This overload
 * passes no onClick, so the result is never clickable.
 */
@Composable
internal fun AsyncImageWithPlaceholder(
    modifier: Modifier,
    image: ThemedImageUrl?,
    placeholder: Int?,
    backgroundColor: Color = Color.Transparent,
    contentDescription: String?,
    size: Dp,
    shape: Shape,
    authenticated: Boolean,
    contentScale: ContentScale = ContentScale.Crop,
) {
    AsyncImageWithPlaceholder(
        modifier = modifier,
        lightUrl = image?.lightUrl,
        darkUrl = image?.darkUrl,
        placeholder = placeholder,
        backgroundColor = backgroundColor,
        contentDescription = contentDescription,
        size = size,
        shape = shape,
        authenticated = authenticated,
        contentScale = contentScale,
    )
}

@Composable
internal fun AsyncImageWithPlaceholderImpl(
    modifier: Modifier,
    lightUrl: String?,
    darkUrl: String? = null,
    placeholder: Int? = null,
    contentDescription: String?,
    authenticated: Boolean,
    contentScale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
) {
    // Keyed on lightUrl only, so a new light URL resets the state to Empty. That shows the
    // placeholder again and hides the image until AsyncImage reports a new state.
    var painterState by remember(lightUrl) {
        mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty)
    }
    val clickModifier = onClick?.let {
        // Passes the load-succeeded check as the condition, so a click handler is only set up when
        // onClick is non-null.
        Modifier.clickableWhen(it, painterState is AsyncImagePainter.State.Success)
    } ?: Modifier
    Box(modifier = modifier.then(clickModifier)) {
        // Emitted first in the Box so it is drawn underneath the image.
        EmptyImagePlaceholder(placeholder, painterState)

        // The dark variant is used in dark theme only when one is given
        val url = if (isSystemInDarkTheme() && !darkUrl.isNullOrEmpty()) darkUrl else lightUrl
        val context = LocalContext.current
        val imageRequest = if (url == null) {
            null
        } else {
            // The request is built once per resolved URL, so a theme switch that changes the URL
            // builds a new request.
            remember(url) { authenticatedImageRequest(url, context, authenticated) {} }
        }

        // Where the requested image already sits in Coil's caches
        val imageLoader = Coil.imageLoader(LocalContext.current)
        // Only String data gives a key. Any other data type, or a null request, falls through to
        // CacheSource.None.
        val cacheKey = imageRequest?.data as? String
        val cacheSource = if (imageRequest != null && !cacheKey.isNullOrEmpty()) {
            // Computed once per key, so the cache is not checked again on later recompositions
            // even after the image gets cached.
            remember(cacheKey) {
                when {
                    imageRequest.memoryCachePolicy == CachePolicy.ENABLED &&
                        imageLoader.memoryCache?.get(MemoryCache.Key(cacheKey)) != null -> CacheSource.Memory
                    imageRequest.diskCachePolicy == CachePolicy.ENABLED -> {
                        // The snapshot is closed right away because only its existence matters
                        // here.
                        val snapshot = imageLoader.diskCache?.openSnapshot(cacheKey)
                        if (snapshot != null) {
                            snapshot.close()
                            CacheSource.Disk
                        } else {
                            CacheSource.None
                        }
                    }
                    else -> CacheSource.None
                }
            }
        } else {
            CacheSource.None
        }

        // Images found in the memory cache start fully visible instead of fading in
        val imageAlpha by animateFloatAsState(
            targetValue = if (painterState is AsyncImagePainter.State.Success || cacheSource == CacheSource.Memory) 1f else 0f,
            animationSpec = tween(250),
            label = "Image fading animation",
        )
        // A null model is passed through as is. Each state it reports is written to painterState,
        // which recomposes the click, placeholder and alpha logic.
        AsyncImage(
            model = imageRequest,
            contentDescription = contentDescription,
            modifier = Modifier
                .alpha(imageAlpha)
                .fillMaxWidth(),
            onState = { painterState = it },
            contentScale = contentScale,
        )
    }
}

/**
 * Fades out over 250ms once the shared painter state reaches Success. It fades back in if the
 * state leaves Success, as on a reset to Empty.
 */
@Composable
fun BoxScope.EmptyImagePlaceholder(placeholder: Int?, painterState: AsyncImagePainter.State) {
    if (placeholder != null) {
        val placeholderAlpha by animateFloatAsState(
            targetValue = if (painterState !is AsyncImagePainter.State.Success) 1f else 0f,
            animationSpec = tween(250),
            label = "Placeholder fading animation",
        )
        // Once the fade reaches 0f, the Image leaves composition entirely rather than staying
        // drawn as a transparent layer.
        if (placeholderAlpha > 0f) {
            // matchParentSize with FillBounds stretches the drawable to cover the whole clipped
            // box, whatever its aspect ratio.
            Image(
                painter = painterResource(placeholder),
                contentDescription = "Empty avatar placeholder",
                modifier = Modifier
                    .alpha(placeholderAlpha)
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
