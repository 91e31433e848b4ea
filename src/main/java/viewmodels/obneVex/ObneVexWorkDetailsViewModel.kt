/*
 * Lists the works of one tech block, loaded from locator.obneVex by entityId. The default empty
 * state's text and image are replaced with this list's own.
 */
package viewmodels.obneVex

import app.garnerel.ObneVexWorkDetailModel
import ru.telvolin.app.images.SharedResourcesImages
import app.forms.FormState
import app.forms.ListQuery
import app.sheets.InfoItem
import app.sheets.ViewState
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObneVexWorkDetailsViewModel(private val entityId: String) : FormSearchableViewModel<ObneVexWorkDetailModel>() {

    override fun defaultState(): ViewState {
        val default = super.defaultState()
        // Only an InfoItem default gets the custom title, a cleared description and the
        // nothing_found image; any other state passes through unchanged.
        return if (default is InfoItem) {
            default.copyWith(
                title = "Записей пока нет",
                description = "",
                badge = SharedResourcesImages.nothing_found
            )
        } else {
            default
        }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        return with(locator.obneVex) {
            // The query is ignored, so every page request returns the block's full list of work
            // details.
            FormState(items = loadWorkDetails(entityId))
        }
    }
}
