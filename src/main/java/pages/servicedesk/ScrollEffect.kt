package pages.servicedesk

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
* Запускает прокрутку списка в переданной области корутин
* */

class ScrollEffect(
    private val index: Int, /*Номер*/
    private val scope: CoroutineScope, /*Область корутин*/
    private val listState: LazyListState, /*Состояние списка*/
    private val kind: Int /*Вариант прокрутки*/
) {
    /**
     * Returns at once; the scroll runs later in scope and is cancelled together with that scope.
     */
    fun run() {
        scope.launch {
            ScrollToItem().invoke(listState, index, kind)
        }

    }
}
