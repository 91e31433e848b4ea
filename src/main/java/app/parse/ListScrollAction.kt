package app.parse

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import options.PageRequest
import pages.forms.FormFilterBottomSheet
import viewmodels.forms.FormFilterBottomSheetViewModel

/**
 * What a list does when scrolled to its end, by index. 7: the filter sheet loads its options' next
 * page from the filter's URL, after the items shown, while the last page came back full.
 */
class ListScrollAction(
    val scope: CoroutineScope,
    val owner: Any?,
    val items: Any?,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        val model = (owner as FormFilterBottomSheet).viewModel as FormFilterBottomSheetViewModel
        val url = model.fetchUrl
        if (!model.hasFetchUrl || url == null || !model.loadingFlow.value) return
        val loaded = ((items as State<*>).value as List<*>).size
        scope.launch { model.loader.load(url, PageRequest(offset = loaded)) }
    }
}
