/*
 * Shows form file attachments as cells. The list version emits one cell per file. The single-file
 * cell shows the name without its extension, the label, an icon and a menu, and it shares one
 * remembered menu state between the click handler and the menu.
 */
package pages.forms.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.approvals.models.FormEntityFileModel
import app.files.model.FileItem
import controls.mts.MtsCell
import controls.mts.MtsCellStyle
import controls.screen.Dimens

@Composable
fun FormAttributeFileCell(files: List<FormEntityFileModel>) {
    // An empty list renders nothing.
    files.forEach {
        FormAttributeFileCell(it)
    }
}

@Composable
fun FormAttributeFileCell(
    file: FileItem,
    color: Color? = null,
    textColor: Color? = null,
    contentPadding: Dp = Dimens.contentPadding,
    cornerRadius: Dp = Dimens.cornerRadius,
    enabled: Boolean = true,
    content: (() -> Unit)? = null
) {
    // The menu state is reset whenever another file is shown in this cell
    val menuState = remember(file.id + file.name) { mutableStateOf(null) }
    // The title drops only the last extension, so "report.v2.pdf" shows as "report.v2", and a name
    // without a dot is shown whole.
    MtsCell(
        title = file.name.substringBeforeLast('.', file.name),
        subtitle = file.label,
        titleColor = textColor,
        style = MtsCellStyle.LargeTitleSmallValue,
        modifier = Modifier.padding(horizontal = contentPadding),
        maxLines = 1,
        enabled = enabled,
        backgroundColor = color,
        topEndRadius = cornerRadius,
        bottomEndRadius = cornerRadius,
        onClick = remember(file, menuState) { { fileClick(file, menuState) } },
        leadingContent = { FileIcon(file) },
        trailingContent = { FileMenu(menuState, content) }
    )
}
