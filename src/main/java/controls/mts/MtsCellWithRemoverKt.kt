/*
 * Renders an MTSCell whose trailing slot is a 24dp IconButton holding a 20dp tinted icon; pressing
 * it calls onRemove. A null title is passed on as an empty string, while value goes through
 * unchanged as the subtitle.
 */
package controls.mts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.telvolin.app.R

/**
 * Cell whose trailing slot holds a remove button that calls [onRemove].
 */
@Composable
fun MTSCellWithRemover(
    title: String?,
    value: String?,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)?,
    @DrawableRes leadingIconRes: Int = R.drawable.ic_mts_banner_close,
    onRemove: () -> Unit,
) {
    MTSCell(
        title = title ?: "", subtitle = value,
        modifier = modifier,
        leadingIcon = leading,
        trailing = {
            IconButton(onClick = onRemove, modifier = Modifier.size(24.dp)) {
                // The trailing icon is drawn from leadingIconRes, while the leading slot receives
                // only the leading lambda.
                Icon(
                    painter = painterResource(leadingIconRes),
                    contentDescription = "Remove",
                    tint = Color(0xFF0069A0),
                    modifier = Modifier.size(20.dp),
                )
            }
        },
    )
}
