/*
 * Keeps a bottom sheet's options in state flows. If fetchUrl is non-empty, loading starts from it
 * on an IO coroutine at construction. Each page is fetched through loadOptions, which writes the
 * results into optionsFlow and sets loadingFlow.
 */
package viewmodels.base

import androidx.lifecycle.viewModelScope
import api.OptionDto
import cache.CacheExtractionUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import lists.prepareList
import app.forms.Identifiable
import options.PageRequest
import paging.PageLoader

open class BottomSheetGenericOptionsViewModel<TModel : Identifiable>(options: List<TModel>, val mapper: (OptionDto) -> TModel, val fetchUrl: String? = null) : BaseViewModel() {
    val optionsFlow: MutableStateFlow<List<TModel>> = createState(options)
    /**
     * Starts true and is reset by every loaded page, as loadOptions shows.
     */
    val loadingFlow: MutableStateFlow<Boolean> = createState(true)
    val optionsState: StateFlow<List<TModel>> = optionsFlow.asStateFlow()
    val queryFlow: MutableStateFlow<String> = createState("")
    val queryState: StateFlow<Boolean> = loadingFlow.asStateFlow()
    val hasFetchUrl = !fetchUrl.isNullOrEmpty()
    /**
     * Each page the loader requests is fetched by loadOptions, which updates this view model's
     * flows.
     */
    val loader = PageLoader(viewModelScope) { environment: AppEnvironment, query: String, request: PageRequest ->
        loadOptions(this, environment, query, request)
    }

    init {
        launchIo {
            fetchFromUrl(this@BottomSheetGenericOptionsViewModel) { url ->
                loader.load(url)
            }
        }
    }

    fun mapOptions(list: List<OptionDto>?): List<TModel> {
        // A null list yields an empty list rather than null.
        return (list?.map { mapper(it) }) ?: emptyList()
    }

    companion object {
        suspend fun <TModel : Identifiable> loadOptions(model: BottomSheetGenericOptionsViewModel<TModel>, li: AppEnvironment, query: String, r: PageRequest): List<OptionDto> {
            val options = li.api().position.getProductOptions(query, r.searchQuery, r.limit, r.offset)
            // only the unfiltered first page is cached
            if (r.searchQuery.isEmpty() && r.offset == 0 && r.limit == 60)
                CacheExtractionUtil.storeOptionPaging(li.storage(), query, options)
            // It is set true only for a full page: with limit 60, 60 options give true and 45 give
            // false.
            model.loadingFlow.value = options.size >= r.limit
            model.optionsFlow.update { current ->
                if (r.offset > 0)
                    prepareList(current + model.mapOptions(options))
                else
                    prepareList(model.mapOptions(options))
            }
            return options
        }

        suspend fun fetchFromUrl(model: BottomSheetGenericOptionsViewModel<*>, n: suspend (String) -> Unit) {
            // A null or empty fetchUrl means n is never called, so nothing is loaded from init.
            model.fetchUrl?.takeIf {
                it.isNotEmpty()
            }?.let { n(it) }
        }
    }
}
