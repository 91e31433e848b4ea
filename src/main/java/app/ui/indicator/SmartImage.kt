/*
 * Renders a service icon from either a remote URL or a local drawable, sized and rounded by a
 * DutyItemRow. SmartImage uses darkUrl only when the system is in dark theme and darkUrl is
 * non-empty. Strings starting with "http" load through AsyncImageWithPlaceholder, and any other
 * string is resolved to a resource id by rememberResourceId and passed to SmartImageIcon.
 * SmartImageIcon draws the tinted icon centred in a clipped, padded box, or an empty box of the
 * same footprint when no id was found.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose2.AsyncImageWithPlaceholder

@Composable
fun SmartImage(
    url: String,
    darkUrl: String?,
    type: DutyItemRow,
    iconTint: Color = Color.Transparent,
    rippleBorderColor: Color,
) {
    // For example, in dark theme with darkUrl empty or null, url is used.
    val finalUrl = if (isSystemInDarkTheme() && !darkUrl.isNullOrEmpty()) {
        darkUrl
    } else {
        url
    }
    // The prefix test also accepts "https" URLs.
    if (finalUrl.startsWith("http")) {
        AsyncImageWithPlaceholder(
            data = finalUrl,
            contentDescription = null,
            backgroundColor = rippleBorderColor,
            placeholder = null,
            imageSize = type.size,
            shape = RoundedCornerShape(type.cornerRadius),
            crossfade = true,
        )
    } else {
        // Local images are looked up as drawable resources by name
        val resId = rememberResourceId(url = finalUrl)
        SmartImageIcon(
            resId = resId,
            type = type,
            iconTint = iconTint,
            rippleBorderColor = rippleBorderColor,
        )
    }
}


@Composable
fun SmartImageIcon(
    resId: Int?,
    type: DutyItemRow,
    iconTint: Color,
    rippleBorderColor: Color,
) {
    // Padding comes after background, so the colour fills the whole size while the content is
    // inset by type.padding.
    val modifier = Modifier
        .clip(RoundedCornerShape(type.cornerRadius))
        .size(type.size)
        .background(rippleBorderColor)
        .padding(type.padding)
    // A Spacer keeps the same clipped, coloured footprint when the name did not resolve to a
    // resource.
    if (resId == null) Spacer(modifier) else
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is sized by iconSize inside the padded box and centred on both axes.
            Icon(
                painter = painterResource(resId),
                contentDescription = "Service icon",
                modifier = Modifier.size(type.iconSize),
                tint = iconTint
            )
        }
}
