package viewmodels.forms

import app.forms.Identifiable
import analysis.NavigationRoute
import unnamed.ServiceLocator

abstract class GenericFormSearchableViewModel<TModel : Identifiable>(
    route: NavigationRoute
) : FormSearchableViewModel<TModel>() {

    val fetchUrl: String? = route.argument<String>("fetchUrl")

    init {
        // Missing arguments fall back to empty text, and the placeholder falls back to a fixed
        // default.
        searchQueryFlow.value = route.argument<String>("title") ?: ""
        titleFlow.value = route.argument<String>("subtitle") ?: ""
        emptyTextFlow.value = route.argument<String>("searchPlaceholder") ?: "Поиск"
    }

    /**
     * The title comes from route arguments, so nothing is fetched here.
     */
    final override suspend fun getTitle(context: ServiceLocator) = Unit
}
