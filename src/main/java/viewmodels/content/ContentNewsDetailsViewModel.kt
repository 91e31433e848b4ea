package viewmodels.content

import ei.toBadge
import content.models.ContentNewsComplexModel
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

class ContentNewsDetailsViewModel(
    val contentId: String
) : FormSearchableViewModel<ContentNewsComplexModel>() {
    val detailsState = createState<ContentNewsComplexModel?>(null)
    val details = detailsState.asStateFlow()

    override suspend fun fetchAll(locator: ServiceLocator) {}

    override suspend fun fetchPage(connection: ServiceLocator, properties: ListQuery): FormState<ContentNewsComplexModel> {
        // Page, size, search and filters in properties are ignored, so every page request returns
        // the same single item.
        val news = connection.api.contentApi.getNewsDetail(this@ContentNewsDetailsViewModel.contentId)
        // Missing badges become an empty list rather than null.
        this@ContentNewsDetailsViewModel.detailsState.value = ContentNewsComplexModel(
            news.id,
            news.title,
            news.shortContent,
            news.htmlBaseUrl,
            news.htmlContent,
            news.date,
            news.imageUrl,
            news.badges?.map { it.toBadge() } ?: emptyList()
        )
        val state = FormState<ContentNewsComplexModel>()
        // The items list holds at most the one detail stored above.
        state.items = listOfNotNull(this@ContentNewsDetailsViewModel.detailsState.value)
        return state
    }

}
