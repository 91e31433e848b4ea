/*
 * Fills a lazy list with one leading item, one row per entry of items, and one trailing item, with
 * compact deciding what sits at each end. In compact mode the list starts with a top spacer sized
 * by topPadding and ends with header. Otherwise it starts with header and ends with a bottom
 * spacer sized by spacingC and spacingD, and every row receives spacingA and spacingB.
 */
package pages.forms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.sheets.ViewState

/**
 * Contenido de una lista de formularios: un elemento inicial, las filas de [items]
 * y un elemento final, que dependen de [compact].
 */
class LazyFormListBuilder(
    private val compact: Boolean,
    private val items: List<Any>,
    private val topPadding: Float,
    private val visibility: State<*>,
    private val header: @Composable LazyItemScope.() -> Unit,
    private val footer: @Composable (Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val itemsProvider: ViewState,
    private val rowContent: ScreenTabsContent,
    private val spacingA: Float,
    private val spacingB: Float,
    private val spacingC: Float,
    private val spacingD: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val compact = this.compact
        val visibility = this.visibility
        val header = this.header

        if (compact) {
            scope.item { ListTopSpacer(topPadding, visibility) }
        } else {
            scope.item { header() }
        }

        // Each entry serves as its own key and content type, so entries must be distinct, because
        // the lazy list rejects duplicate keys. On Android they must also be storable in a Bundle.
        scope.items(
            count = items.size,
            key = {
                items[it]
            },
            contentType = {
                items[it]
            },
            itemContent = { index ->
                forms(
                    index,
                    compact,
                    items,
                    footer,
                    itemsProvider,
                    rowContent,
                    spacingA,
                    spacingB
                )
            }
        )

        if (compact) {
            scope.item { header() }
        } else {
            scope.item { ListBottomSpacer(spacingC, spacingD, visibility) }
        }
    }
}
