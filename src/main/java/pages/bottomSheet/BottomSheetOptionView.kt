/*
 * Draws one selectable row of a bottom sheet: an optional leading icon, a title with an optional
 * subtitle, and a trailing check mark, with the whole row clickable. Colors come from
 * CompositionLocals and text styles from LocalTypography, both read at composition time.
 */
package pages.bottomSheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.rememberDrawablePainterOrEmpty
import controls.screen.Dimens
import ru.telvolin.app.R

@Composable
@JvmName("BottomSheetOptionView")
fun BottomSheetOptionView(
    title: String,
    subtitle: String?,
    textColor: Color = CompositionLocals.localValue.current.textPrimary,
    icon: String? = null,
    iconTint: Color? = null,
    selected: Boolean?,
    onClick: () -> Unit
) {
    // Read once here, so the icon tint, subtitle and check colors follow the same theme as the
    // default for textColor.
    val colors = CompositionLocals.localValue.current
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With no icon string, no leading slot is laid out and the text starts at the row's
        // padding.
        if (icon != null) {
            val leftIconPainter = rememberDrawablePainterOrEmpty(icon)
            Icon(
                painter = leftIconPainter,
                contentDescription = "",
                tint = iconTint ?: colors.textAccent
            )
        }
        // weight(1f) gives the text all the width left after the icons and the 12.dp gaps, which
        // pushes the check mark to the end.
        Column(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = textColor,
                style = LocalTypography.current.p1.medium
            )
            // A null subtitle drops the second line entirely, so the row is shorter than one with
            // a subtitle.
            if (subtitle != null) Text(
                text = subtitle,
                color = colors.textSecondary,
                style = LocalTypography.current.caption.regular
            )
        }
        val painter = painterResource(R.drawable.ic_check_size_24_style_outline)
        // The check mark is always laid out and only hidden by alpha, so rows line up whether or
        // not they are selected; a null selected counts as not selected.
        Icon(
            painter = painter,
            contentDescription = "Selected option indicator",
            modifier = Modifier
                .size(24.dp)
                .alpha(if (selected == true) 1f else 0f),
            tint = colors.iconPrimary
        )
    }
}
