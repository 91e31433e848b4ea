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
import app.compose.locals.CompositionLocals
import app.files.model.BadgeModel
import app.ui.color.resolveThemeColor
import app.ui.indicator.TextWithGradient
import app.ui.indicator.rememberResourceId
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import imageloader.RemoteImage
import app.theme3.LocalTypography
import utils.CoroutineUtils

/**
 * MTS Badge component
 * Small colored label with text
 */
@Composable
fun MTSBadge(
    modifier: Modifier = Modifier,
    model: BadgeModel,
    chatStatus: ChatStatus = ChatStatus.Default,
    )
{
    // Extract values from model
    val label = model.label
    val color = model.color
    val textColor = model.textColor
    val iconName = model.icon

    val imageUrl = iconName.takeIf { it?.startsWith("https://") == true }
    // Resource lookup is skipped for URLs, so at most one of iconResId and imageUrl is non-null.
    val iconResId = if (imageUrl == null) rememberResourceId(iconName) else null
    // Colors missing from the model fall back to the theme's primary and secondary values.
    val colorComposeLong = color?.resolveThemeColor() ?: CompositionLocals.localValue.current.readPrimaryLong()
    val textComposeLong = textColor?.resolveThemeColor() ?: CompositionLocals.localValue.current.readSecondaryLong()

    MTSBadgeContent(
        leadingIcon = iconResId,
        trailingIcon = null,
        backgroundColor = colorComposeLong,
        text = label,
        textColor = textComposeLong,
        iconColor = textComposeLong,
        chatStatus = chatStatus,
        imageUrl = imageUrl
    )
}

@Composable
fun MTSBadgeContent(
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    backgroundColor: Color = CompositionLocals.localValue.current.readBadgeBgLong(),
    text: String,
    textColor: Color = CompositionLocals.localValue.current.readBadgeTextLong(),
    iconColor: Color = CompositionLocals.localValue.current.readBadgeTextLong(),
    chatStatus: ChatStatus = ChatStatus.Default,
    imageUrl: String? = null
) {
    val context = LocalContext.current
    val imageRequest = imageUrl?.let {
        // Keyed on the URL so the request is rebuilt only when the address changes.
        remember(imageUrl) {
            CoroutineUtils.buildImageRequest(
                imageUrl,
                context,
                true
            ) { }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(RoundedCornerShape(chatStatus.cornerRadius))
            .background(backgroundColor)
            .then(modifier)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = chatStatus.horizontalPadding
                )
                .height(chatStatus.height)
                .wrapContentWidth()
                .animateContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only one icon is drawn, with trailingIcon first, then leadingIcon, then the remote
            // image; each sits before the text.
            if (trailingIcon != null) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = trailingIcon),
                    contentDescription = null,
                    tint = iconColor,
                    modifier = Modifier.size(chatStatus.iconSize)
                )
                HorizontalSpacer(Dimens.iconSpacing)
            } else if (leadingIcon != null) {
                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    tint = iconColor,
                    modifier = Modifier.size(chatStatus.iconSize)
                )
                HorizontalSpacer(Dimens.iconSpacing)
            } else if (imageRequest != null) {
                RemoteImage(
                    data = imageRequest,
                    contentDescription = null,
                    modifier = Modifier.size(chatStatus.iconSize),
                    colorFilter = ColorFilter.tint(iconColor),
                    contentScale = ContentScale.Fit
                )
                HorizontalSpacer(Dimens.iconSpacing)
            }
            var style = LocalTypography.current.p4.first
            // Line height is halved, e.g. 16sp becomes 8sp; text stays on one clipped line with
            // end padding twice the horizontal padding, e.g. 8dp gives 16dp.
            TextWithGradient(
                text = text,
                textColor = textColor,
                fontSize = chatStatus.fontSize,
                style = style.copy(lineHeight = style.toParagraphStyle().lineHeight / 2),
                maxLines = 1,
                overflow = TextOverflow.Clip,
                endPadding = chatStatus.horizontalPadding * 2,
            )
        }
    }
}
