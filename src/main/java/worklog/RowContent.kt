package worklog

import androidx.compose.runtime.Composable
import controls.mts.MTSBadgeContent
import form.FormEntityFile
import mappers.ApprovalMappers
import pages.forms.items.FormAttributeFileCell
import veltalix.SmartWorkDetailsModel

/**
 * Content of a work's row, by [kind]: 6 the work's chips (its type and group, [model] a [SmartWorkDetailsModel]),
 * 7 one attached file's cell ([model] a [FormEntityFile]). The scope it is drawn in is not read.
 */
fun RowContent(model: Any, kind: Int): @Composable (Any?) -> Unit = {
    when (kind) {
        6 -> for (tag in (model as SmartWorkDetailsModel).tags) {
            MTSBadgeContent(text = tag)
        }
        else -> FormAttributeFileCell(ApprovalMappers.toModel(model as FormEntityFile))
    }
}
