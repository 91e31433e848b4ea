/*
 * Lays out a centered empty-state block made of an optional drawable, a bold headline, a smaller
 * secondary line and then any content the caller adds. MTSEmptyScreen owns the outer full-width
 * column, its spacings and the custom slot. It passes the image, headline and secondary text to
 * MTSEmptyScreenImpl, which draws each piece only when there is something to show.
 */
package controls.mts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColor
import app.theme3.LocalTypography
import controls.screen.Dimens
import controls.screen.VerticalSpacer

@Composable
@JvmName("MTSEmptyScreen")
fun MTSEmptyScreen(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    @DrawableRes badge: Int? = null,
    minHeight: Dp = 168.dp,
    topSpacing: Dp = 0.dp,
    bottomSpacing: Dp = 0.dp,
    customContent: (@Composable () -> Unit) = {},
) {

    // The caller's modifier goes to the inner block rather than here, so this column spans the
    // full width and only topSpacing and bottomSpacing pad it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(topSpacing)
        // fillMaxWidth(0.9f) narrows the inner block to 90% of this column, and the inner
        // fillMaxWidth() then fills that narrowed width, so on a 400 dp column the text wraps at
        // 360 dp.
        MTSEmptyScreenImpl(
            text = text,
            contentDescription = contentDescription,
            modifier = modifier.fillMaxWidth(0.9f),
            // Optional illustration shown above the text
            content = {
                badge?.let {
                    // minHeight applies only to the image, so with no badge the slot draws nothing
                    // and minHeight has no effect.
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.heightIn(min = minHeight),
                    )
                }
            }
        )
        // Custom content sits below the text and outside the 90% block.
        customContent()
        VerticalSpacer(bottomSpacing)
    }
}
/**
 * Both strings are rendered as visible text, so contentDescription here is the secondary line and
 * not an accessibility label.
 */
@Composable
fun MTSEmptyScreenImpl(
    text: String?,
    contentDescription: String?,
    modifier: Modifier,
    topSpacing: Dp = 0.dp,
    bottomSpacing: Dp = 0.dp,
    content: (@Composable () -> Unit)?
){

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(topSpacing)
        content?.invoke()
        // A null or empty headline is skipped entirely, which keeps the !! below from failing.
        if (text.isNullOrEmpty().not()) {
            Text(
                text = text!!,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = LocalColor.current.color1,
                style = LocalTypography.current.h3.bold
            )
        }

        // The 12 dp gap is added only together with the secondary line, so no empty space is left
        // when that line is absent.
        if (contentDescription.isNullOrEmpty().not()) {
            VerticalSpacer(12.dp)
            Text(
                text = contentDescription!!,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.textHorizontalPadding,
                    ),
                textAlign = TextAlign.Center,
                color = LocalColor.current.getColor3(),
                style = LocalTypography.current.p3.regular
            )
        }
        VerticalSpacer(bottomSpacing)
    }

}
