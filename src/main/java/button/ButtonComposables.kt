/*
 * Lays out a button's inner row: when idle, an optional tinted icon and a one-line uppercased
 * label; when loading, a spinner replaces both. Sizes, paddings and text style come from the
 * ButtonSize value. Colors come either from the ButtonStyle or from the theme's disabled colors.
 */
package button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.LocalAppColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme2.LoaderState
import java.util.Locale
import loader.Loaders

@Composable
fun ButtonContent(
    text: String, isLoading: Boolean, loaderState: LoaderState,
    buttonTypeState: ButtonStyle, heightState: ButtonSize, iconRes: Int?,
) {
    // Uppercasing uses the device's default locale, so the label's letters can map differently
    // under different language settings.
    val uppercaseText = text.uppercase(Locale.getDefault())

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (loaderState) {
            LoaderState.IDLE -> {
                // The icon is drawn only for a real drawable id
                if (iconRes != null && iconRes != 0) {
                    Image(
                        modifier = Modifier
                            .padding(end = heightState.iconEndPadding)
                            .size(heightState.iconSize),
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            if (isLoading) buttonTypeState.iconColor()
                            else LocalAppColors.current.disabledIconColor
                        )
                    )
                }

                Text(
                    modifier = Modifier
                        .semantics { }
                        .padding(vertical = heightState.textVerticalPadding),
                    text = uppercaseText, style = heightState.textStyle(),
                    color = if (isLoading) buttonTypeState.textColor()
                    else LocalAppColors.current.disabledTextColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            LoaderState.LOADING -> {
                // In LOADING, the icon and label are not composed at all, so the row holds only
                // the spinner, sized by heightState.loaderSize.
                Loaders.Spinner(buttonTypeState.loaderColor(), heightState.loaderSize)
            }
        }
    }
}
