package controls.mts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import ru.telvolin.app.R

/**
 * A field that chooses from a list elsewhere: its [label] (or [hint]) above, the chosen [value] or
 * the [placeholder], and the [helperText] below; a tap runs [onClick] (or [expandScreen]), which
 * opens the list.
 */
@Composable
fun ListFilterField(
    modifier: Modifier = Modifier,
    value: String?,
    placeholder: String?,
    hint: String? = null,
    label: String? = hint,
    helperText: String? = null,
    expandScreen: () -> Unit = {},
    onClick: () -> Unit = expandScreen,
) {
    val colors = CompositionLocals.localValue.current
    val typography = LocalTypography.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (!label.isNullOrEmpty()) {
            Text(label, color = colors.secondaryText, style = typography.p4.regularCompact)
        }
        MTSCell(
            title = value ?: placeholder.orEmpty(),
            onClick = onClick,
            trailing = {
                Icon(painterResource(R.drawable.ic_chevron_right_size_24_style_outline), contentDescription = null, tint = colors.secondaryText)
            },
        )
        if (!helperText.isNullOrEmpty()) {
            Text(helperText, color = colors.secondaryText, style = typography.p4.regularCompactTight)
        }
    }
}
