package controls.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.Dimens

/** A settings-style row: its content in a full-width row at the screen's padding. */
@Composable
fun SettingRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * A nested row: [leadingContent] (guide lines as tall as the row), the icon in a box of [leadingIconSize] dp, then
 * the content.
 */
@Composable
fun SettingCell(
    leadingIcon: @Composable RowScope.() -> Unit,
    leadingIconSize: Int,
    leadingContent: @Composable RowScope.() -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).padding(start = Dimens.horizontalPadding),
        verticalAlignment = Alignment.Top,
    ) {
        leadingContent()
        Row(Modifier.size(leadingIconSize.dp)) { leadingIcon() }
        content()
    }
}

/** Taps on the row hand its [data] to [onClick]. */
fun <T> Modifier.settingClickable(data: T, onClick: (T) -> Unit): Modifier = clickable { onClick(data) }
