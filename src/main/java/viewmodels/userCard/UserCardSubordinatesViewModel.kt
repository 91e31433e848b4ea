/*
 * Searches one employee's subordinates page by page and adjusts the empty-state view for that
 * list. fetchPage pages through the contact repository by userLoginId. fetchAll starts with no
 * groups and no filters.
 */
package viewmodels.userCard

import app.forms.FormState
import app.forms.ListQuery
import app.sheets.CardItem
import app.sheets.InfoItem
import app.sheets.ViewState
import app.ui.ContactRepository
import app.ui.actions.UserRowViewModel
import mapping.toRowModel
import ru.telvolin.app.images.SharedResourcesImages
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserCardSubordinatesViewModel(loginId: String) :
    FormSearchableViewModel<UserRowViewModel>() {

    val userLoginId: String = loginId

    /**
     * An InfoItem keeps its other fields but gets the no-subordinates title and text. A CardItem
     * is replaced by a not-found card with its image. Any other state passes through unchanged.
     */
    override fun defaultState(): ViewState {
        return when (val t = super.defaultState()) {
            is InfoItem -> t.copyWith(
                title = "Подчиненные отсутствуют",
                description = "У этого сотрудника нет подчиненных"
            )

            is CardItem -> {
                CardItem(
                    "Такого сотрудника нет",
                    "Проверьте, всё ли верно в запросе", SharedResourcesImages.nothing_found
                )
            }

            else -> {
                t
            }
        }
    }

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): Any {
        val items = FormState()
        // Each call returns one page of users for userLoginId, using the query's search text,
        // offset and page size.
        items.items = (locator.userService as ContactRepository).searchUsers(
            userLoginId,
            query.search,
            query.offset,
            query.limit
        ).map { it.toRowModel() }
        // Only items is filled with the mapped rows; the other FormState fields keep their
        // defaults.
        return items
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        // Groups are cleared before the empty filter map is applied.
        setGroups((emptyList()))

        applyFilters(emptyMap())
    }

}
