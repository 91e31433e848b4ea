/*
 * Draws one tile of a lazy list of stories, using the story at the given index in the shared state
 * list. Border width and colour change with the story's read flag and are animated over 250 ms,
 * and the tile animates its own placement when the list moves. Clicks go to the view model only
 * when the caller allows it. The tile shows the story image with an optional title at the bottom,
 * coloured by the story's overlay theme.
 */
package pages.home

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose2.AsyncImageWithPlaceholder
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import app.news.OverlayTheme
import content.models.ContentStoryModel
import controls.screen.Dimens
import ru.telvolin.app.R
import viewmodels.content.ContentStoriesViewModel

@Composable
fun LazyItemScope.StoriesItemContent(
    itemPadding: Dp,
    isClickable: Boolean,
    viewModel: ContentStoriesViewModel,
    storyItems: State<List<ContentStoryModel>>,
    index: Int,
) {
    // index must be valid for the current list value, or this read throws; the item is read on
    // each recomposition, so a changed list is reflected.
    val item = storyItems.value[index]

    // An unread story gets a 2 dp border and a read one gets 1 dp, and a change of read state
    // eases between them.
    val borderWidth by androidx.compose.animation.core.animateDpAsState(
        targetValue = if (item.isRead) 1.dp else 2.dp,
        animationSpec = tween(250),
    )

    // Read stories use the theme colour at half alpha, unread ones plain white.
    val borderColor by animateColorAsState(
        targetValue = if (item.isRead) LocalThemeColors.current.getColor21().copy(alpha = 0.5f) else Color.White,
        animationSpec = tween(250),
    )

    // The border is drawn at the full tile size before the padding, so itemPadding insets the
    // contents inside the border rather than outside it; fade specs are null, so only movement is
    // animated.
    var modifier: Modifier =
        Modifier
            .animateItem(
                fadeInSpec = null,
                placementSpec = spring(stiffness = Spring.StiffnessMedium),
                fadeOutSpec = null,
            ).size(StoriesHeight)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(20.dp),
            ).padding(itemPadding)

    // Clickable is added after the padding, so the touch area is the padded inner region; without
    // isClickable the tile ignores taps.
    if (isClickable) {
        modifier =
            modifier.clickable(
                onClick =
                    remember(viewModel, item) {
                        { viewModel.onItemClick(item) }
                    },
            )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Size is the tile size less padding on both sides, so the image fills the inset area: for
        // example, 80 dp with 4 dp padding gives 72 dp.
        AsyncImageWithPlaceholder(
            lightUrl = item.imageUrl,
            backgroundColor = Color.White.copy(alpha = 0.6f),
            contentDescription = "Story image",
            size = StoriesHeight - itemPadding * 2,
            shape = RoundedCornerShape(Dimens.imageCornerRadius),
        )
        // Stories without a title show only the image.
        item.title?.let { title ->
            val captionStyle =
                LocalTypography.current.caption.regular.copy(
                    lineBreak = LineBreak.Simple,
                    hyphens = Hyphens.None,
                )
            // The when covers every overlay theme, so each title gets a colour: Dark uses
            // greyscale_0 and Light uses greyscale_600.
            val textColor =
                when (item.overlayTheme) {
                    OverlayTheme.Dark -> {
                        colorResource(R.color.greyscale_0)
                    }

                    OverlayTheme.Light -> {
                        colorResource(R.color.greyscale_600)
                    }
                }
            // The title is pinned to the bottom-left corner, and a long title stops at three lines
            // with an ellipsis, broken simply and without hyphens.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(Dimens.contentPadding),
                text = title,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = captionStyle,
            )
        }
    }
}
