package worklog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.mts.MTSBadgeContent
import form.FormEntityFile
import veltalix.SmartWorkDetailsModel

/**
 * Content of a work's row, by [kind]: 6 the work's chips (its type and group, [model] a [SmartWorkDetailsModel]),
 * 7 one attached file's name ([model] a [FormEntityFile]). The scope it is drawn in is not read.
 */
fun RowContent(model: Any, kind: Int): @Composable (Any?) -> Unit = {
    when (kind) {
        6 -> for (tag in (model as SmartWorkDetailsModel).tags) {
            MTSBadgeContent(text = tag)
        }
        else -> {
            val file = model as FormEntityFile
            Text(
                file.name ?: file.fileName ?: file.id,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = LocalColors.current.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LocalTypography.current.body.medium
            )
        }
    }
}
