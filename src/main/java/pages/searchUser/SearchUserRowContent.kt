/*
 * Fills a lazy list with one section: a header, then one row per item or an empty-state row, then
 * a SequentialTaskQueue item bound to the model, then a footer. Variant 0 uses the first-list
 * header, empty and footer contents with constants 8 and 4. Any other variant uses the second-list
 * set with 5 and 2 and passes variant 1 onward.
 */
package pages.searchUser

import androidx.compose.foundation.lazy.LazyListScope
import app.compose.lambdas.ListItemContentLambda
import app.tasks.GetServiceDeskPopularContinuation
import viewmodels.employees.SearchUserViewModel

class SearchUserRowContent(
    val items: List<Any>?,
    val model: SearchUserViewModel,
    val variant: Int
) : (LazyListScope) -> Unit {

    /**
     * Invokes the lambda function.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
        0 -> {
    scope.item(
    content = ChatStatus.firstListHeader
    )
    // Only a null list shows the empty-state row; an empty non-null list emits zero rows and no
    // empty content.
    items?.let { it ->
        scope.items(count = it.size,
            key = GetServiceDeskPopularContinuation(it, 8),
            itemContent = ListItemContentLambda(it, 4)
        )
    } ?: run {
        scope.item(
            content = ChatStatus.firstListEmpty
        )
    }
    // Emitted after the rows or the empty row, so it always sits between the content and the
    // footer.
    scope.item(
        content = SequentialTaskQueue(
        model = model,
        variant = 0
        )
    )
    scope.item(
        content = ChatStatus.firstListFooter
    )
}
        else -> {
    scope.item(
        content = ChatStatus.secondListHeader
    )
    items?.let { it ->
        scope.items(count = it.size,
            key = GetServiceDeskPopularContinuation(it, 5),
            itemContent = ListItemContentLambda(it, 2)
        )
    } ?: run {
        scope.item(
            content = ChatStatus.secondListEmpty
        )
    }
    scope.item(
        content = SequentialTaskQueue(
                   model = model,
        variant = 1
        )
    )
    scope.item(
        content = ChatStatus.secondListFooter
    )
}
        }
    }
}
