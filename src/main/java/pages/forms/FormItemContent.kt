/*
 * Renders one row of a lazy form list. It maps the list's index to an item, counting from the end
 * when reversed, and works out whether that item is the first, middle, last or only one. It then
 * passes the item and a padding-and-position modifier to the supplied itemContent. It follows the
 * Compose change-flag protocol and skips the row when scope and index are unchanged.
 */
package pages.forms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ViewState

internal class FormItemContent(
    private val reversed: Boolean,
    private val items: List<Any?>,
    private val itemContent: ((LazyItemScope, ViewState, Int, Any?, FormScreenModifier, Composer, Int) -> Unit),
    private val form: ViewState,
    private val config: FormScreenParameters,
    private val startPadding: Dp,
    private val endPadding: Dp,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        val hasSpacingAfterNavBar = config.hasSpacingAfterNavBar
        var changed = i
        // When the caller left the scope's flag bits open, composer.changed settles them: 4 marks
        // the scope changed and 2 marks it unchanged.
        if ((i and 6) == 0) {
            changed = (if (composer.changed(scope)) 4 else 2) or i
        }
        if ((i and 0x30) == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // The row runs unless the flags report both scope and index unchanged; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed and 0x93) != 146, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1194614120,
                    changed,
                    -1,
                    "pages.forms.Content.<anonymous>.<anonymous>.<anonymous> (FormSearchableScreen.kt:536)"
                )
            }
            // With reversed set and five items, index 0 becomes 4 and index 4 becomes 0.
            val effectiveIndex = if (reversed) {
                (items.size - 1) - index
            } else {
                index
            }
            val item = items.get(effectiveIndex)
            // Position uses the effective index. With five items, 0 is First, 4 is Last and 1 to 3
            // are Middle; an empty or one-item list gives Single.
            val itemPosition = when {
                items.size <= 1 -> ItemPosition.Single
                effectiveIndex == 0 -> ItemPosition.First
                effectiveIndex == items.size - 1 -> ItemPosition.Last
                else -> ItemPosition.Middle
            }
            // When the config asks for spacing after the nav bar, both paddings become 0.dp.
            val modifier = FormScreenModifier(
                startPadding = if (hasSpacingAfterNavBar) 0.dp else startPadding,
                endPadding = if (hasSpacingAfterNavBar) 0.dp else endPadding,
                itemPosition = itemPosition,
            )
            // Only the scope bits (changed and 0xe) are forwarded to itemContent.
            itemContent(
                scope,
                form,
                effectiveIndex,
                item,
                modifier,
                composer,
                changed and 0xe
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
