/*
 * Draws small rounded badges. MTSBadge reads a BadgeModel, chooses between a remote image URL and
 * a local resource id for its icon, and resolves its colors with theme fallbacks. It then passes
 * these values to MTSBadgeContent, which draws a clipped, colored row with at most one icon and
 * one line of text. Heights, paddings, corner radius, icon size and font size all come from the
 * given DurationSize.
 */
package controls.mts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.LocalAppColors
import app.files.model.BadgeModel
import app.ui.color.resolveThemeColor
import app.ui.indicator.TextWithGradient
import controls.rememberResourceId
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme3.LocalTypography

/**
 * MTS Badge component
 * Small colored label with text
 */
@Composable
fun MTSBadge(
    modifier: Modifier = Modifier,
    badgeModel: BadgeModel,
    durationSize: DurationSize = DurationSize.Default,
    )
{
    // Extract values from model
    val label = badgeModel.label
    val color = badgeModel.color
    val textColor = badgeModel.textColor
    val iconName = badgeModel.icon

    val imageUrl = iconName.takeIf { it?.startsWith("https://") == true }
    // The resource lookup runs only when there is no URL. So a URL badge reaches the content with
    // no leading icon and falls through to the image branch.
    val iconResId = if (imageUrl == null) rememberResourceId(iconName) else null
    // Colors missing from the model fall back to the theme's primary background and secondary text.
    val colorComposeLong = color?.resolveThemeColor() ?: LocalAppColors.current.backgroundPrimary
    val textComposeLong = textColor?.resolveThemeColor() ?: LocalAppColors.current.textSecondary

    // The trailing icon is always null from this entry, so only the leading-icon or image branch
    // can draw.
    MTSBadgeContent(
        modifier = modifier,
        leadingIcon = iconResId,
        trailingIcon = null,
        backgroundColor = colorComposeLong,
        text = label,
        textColor = textComposeLong,
        iconColor = textComposeLong,
        durationSize = durationSize,
        imageUrl = imageUrl
    )
}

/** A badge drawn from its model, under the name the form's badge rows call. */
@Composable
fun MTSModelBadge(badge: BadgeModel) = MTSBadge(badgeModel = badge)

@Composable
@JvmName("MTSBadgeContent")
fun MTSBadgeContent(
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    backgroundColor: Color = LocalAppColors.current.backgroundSecondary,
    text: String,
    textColor: Color = LocalAppColors.current.textPrimary,
    iconColor: Color = LocalAppColors.current.textPrimary,
    durationSize: DurationSize = DurationSize.Default,
    imageUrl: String? = null
) {
    val context = LocalContext.current
    // A request is built only when a URL is given. It is remembered per URL, so recompositions
    // reuse it and a new URL builds a fresh one.
    val imageRequest = imageUrl?.let {
        remember(imageUrl) {
            ImageRequest.Builder(context).data(imageUrl).crossfade(true).build()
        }
    }
    // Clip and background come before the caller's modifier, so any padding the caller adds lands
    // inside the colored, rounded area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(RoundedCornerShape(durationSize.cornerRadius))
            .background(backgroundColor)
            .then(modifier)
    ) {
        // The row has a fixed height from durationSize. Its width follows the content, and
        // animateContentSize animates width changes when the text or icon changes.
        Row(
            modifier = Modifier
                .padding(
                    horizontal = durationSize.horizontalPadding
                )
                .height(durationSize.height)
                .wrapContentWidth()
                .animateContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only one icon can appear, checked in this order. The trailing id is loaded as a
            // vector, the leading id through painterResource, and the URL image last. Each icon is
            // followed by the same spacer.
            if (trailingIcon != null) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = trailingIcon),
                    contentDescription = null,
                    tint = iconColor,
                    modifier = Modifier.size(durationSize.iconSize)
                )
                HorizontalSpacer(Dimens.iconSpacing)
            } else if (leadingIcon != null) {
                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    tint = iconColor,
                    modifier = Modifier.size(durationSize.iconSize)
                )
                HorizontalSpacer(Dimens.iconSpacing)
            } else if (imageRequest != null) {
                // The tint filter replaces the remote image's own colors with iconColor, which is
                // the same color as the text.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier.size(durationSize.iconSize),
                    colorFilter = ColorFilter.tint(iconColor),
                    contentScale = ContentScale.Fit
                )
                HorizontalSpacer(Dimens.iconSpacing)
            }
            // The text keeps one line at half the style's paragraph line height. For example, a
            // 16sp line height becomes 8sp.
            var style = LocalTypography.current.p4.boldCompact
            // The end padding is twice horizontalPadding, on top of the row's own padding. With
            // 4dp, that gives 4dp before the content and 12dp after the text. Overflowing text is
            // clipped, not ellipsized.
            TextWithGradient(
                text = text,
                color = textColor,
                fontSize = durationSize.fontSize,
                style = style.copy(lineHeight = style.toParagraphStyle().lineHeight / 2),
                maxLines = 1,
                overflow = TextOverflow.Clip,
                modifier = Modifier.padding(end = durationSize.horizontalPadding * 2),
            )
        }
    }
}
