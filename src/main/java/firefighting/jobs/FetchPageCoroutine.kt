/*
 * Fetches one page of affected products under the view model's shared limiter and stores the
 * result in affectedProductsLoadState only while this request is still current. A request counts
 * as current when the state's generation equals pageIndex and jobs[pageName] is this exact
 * parentJob, and that test runs both before the network call and inside the state update. On a
 * successful fetch the page gets a loaded state, joins freshIds, and loadedFlag is set so the
 * calling coroutine can read it after the permit is released.
 */
package firefighting.jobs

import form.FormSearchableRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withPermit
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingProductSummaryModel
import viewmodels.firefighting.FirefightingViewModel
import mappers.toSummaryModel
import unnamed.ServiceLocator

/**
 * 在信号量保护下拉取指定页面的产品列表，仅当该页请求仍为当前请求时写回状态。
 */
suspend fun FetchPageCoroutine(
    serviceLocator: ServiceLocator,
    model: FirefightingViewModel,
    pageIndex: Int,
    pageName: String,
    parentJob: Job,
    query: String,
    loadedFlag: Ref.BooleanRef,
    pageState: FirefightingProductSummaryModel,
) {
    model.affectedProductsLimiter.withPermit {
        // Jobs are compared by identity, so a newer job under the same page name makes this
        // request stale; returning here leaves loadedFlag false.
        if (model.affectedProductsLoadState.value.generation != pageIndex || model.affectedProductsLoadState.value.jobs[pageName] !== parentJob) return
        val response = serviceLocator.api.apiClient.getFirefightingAffectedProducts(
            query,
            FormSearchableRequest(
                offset = 0,
                limit = 100,
            ),
        )

        // Only the first item per id is kept, so ids [a, b, a] become [a, b].
        val productIds = response.items.map { it.toSummaryModel() }.distinctBy { it.id }
        val primaryProduct = response.product?.toSummaryModel()

        model.affectedProductsLoadState.update {
            // The check is repeated because generation or the page's job may change while the
            // request is in flight.
            if (it.generation == pageIndex && it.jobs[pageName] === parentJob) {
                it.copy(
                    states = it.states + (pageName to FirefightingAffectedProductsState(
                        items = productIds,
                        isLoaded = true,
                        product = primaryProduct,
                        sourceProduct = pageState,
                    )),
                    freshIds = it.freshIds + pageName,
                )
            } else {
                it
            }
        }

        // This runs even when the update above kept the old state.
        loadedFlag.element = true
    }
}
