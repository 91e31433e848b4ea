package viewmodels.content

import content.models.ContentNewsComplexModel
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.ListQuery
import app.ui.DeviceActionsManager
import viewmodels.forms.FormSearchableViewModel

class ContentNewsDetailsViewModel(
    val contentId: String
) : FormSearchableViewModel<ContentNewsComplexModel>() {
    val detailsState = createState<ContentNewsComplexModel?>(null)
    val details = detailsState.asStateFlow()

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {}

    // The share action of the loaded news: its share link goes to the share sheet.
    fun share() {
        val url = details.value?.shareUrl ?: return
        (serviceLocator.essentials as DeviceActionsManager).shareText(url)
    }

    override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): FormState {
        // Page, size, search and filters in the query are ignored, so every page request returns
        // the same single item.
        val news = serviceLocator.api.contentApi.getNewsDetail(this@ContentNewsDetailsViewModel.contentId)
        // Missing badges become an empty list rather than null.
        this@ContentNewsDetailsViewModel.detailsState.value = ContentNewsComplexModel(
            news.id,
            news.title,
            news.htmlContent,
            news.htmlBaseUrl,
            news.date,
            news.imageUrl,
            news.shareUrl,
            news.badges ?: emptyList<String>()
        )
        // The items list holds at most the one detail stored above.
        return FormState(items = listOfNotNull(this@ContentNewsDetailsViewModel.detailsState.value))
    }

}
