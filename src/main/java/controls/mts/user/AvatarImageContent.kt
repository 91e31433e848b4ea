/*
 * Draws a user's avatar image within a box scope when enabled. It turns the corner radius into a
 * rounded shape and hands it, with the URL, placeholder resource, border width and crossfade flag,
 * to AsyncImageWithPlaceholder. An instance is built once and then called like a function.
 */
package controls.mts.user

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.compose2.AsyncImageWithPlaceholder

class AvatarImageContent(
    private val showImage: Boolean,
    private val cornerRadius: Dp,
    private val imageUrl: String,
    private val placeholderRes: Int,
    private val borderWidth: Float,
    private val crossfade: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // When showImage is false nothing is emitted, so the box holds only what its caller
            // adds.
            if (showImage) {
                AsyncImageWithPlaceholder(
                    model = imageUrl,
                    contentDescription = "User image",
                    placeholderResId = placeholderRes,
                    borderWidth = borderWidth,
                    shape = RoundedCornerShape(cornerRadius),
                    crossfade = crossfade
                )
            }
        }
    }
}
