/*
 * Runs FetchPageCoroutine under runWithState, using the current Job as the page's ownership token.
 * Afterwards a compare-and-set loop removes that job from the load state, and any failure is
 * rethrown only after this cleanup. SyncPageCoroutine enters an emergency room only while
 * isEmergencyRoomRequestCurrent holds for the given page, query, index and job.
 */
package firefighting.jobs

import app.navigation.types.AlertConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingProductSummaryModel
import unnamed.ServiceLocator
import viewmodels.firefighting.FirefightingViewModel

/**
 * 加载指定页面的产品；结束后移除该页的任务，未加载成功且没有已加载状态时写入默认状态，失败时继续抛出。
 */
suspend fun RefreshStateCoroutine(
    model: FirefightingViewModel,
    index: Int,
    pageName: String,
    query: String,
    pageState: FirefightingProductSummaryModel,
) {
    val load0 = model.affectedProductsLoadState
    val currentCoroutineContext = currentCoroutineContext()
    // Despite its name this holds the Job, which FetchPageCoroutine compares with jobs[pageName].
    val coroutineContext = currentCoroutineContext.job
    val loadedFlag = Ref.BooleanRef()
    val failure: Throwable? = runCatching {
        model.runWithState(AlertConfig(7)) { locator -> FetchPageCoroutine(locator, model, index, pageName, coroutineContext, query, loadedFlag, pageState) }
    }.exceptionOrNull()
    while (true) {
        val load1 = load0.value
        // Stop without writing if a newer generation or another job owns the page.
        if (load1.generation != index || load1.jobs[pageName] !== coroutineContext) {
            break
        }
        // If the fetch never set loadedFlag and no loaded state exists, a default state is stored.
        // A page that was already loaded keeps its state, and in both cases the job entry is
        // dropped.
        if (load0.compareAndSet(load1, load1.copy(
                states = if (!loadedFlag.element && load1.states[pageName]?.isLoaded != true) load1.states + (pageName to FirefightingAffectedProductsState()) else load1.states,
                jobs = load1.jobs - pageName
            ))) break
    }

    failure?.let { throw it }
}

/**
 * 当该页请求仍为当前请求时同步目标数据：进入事故的应急会议室。
 */
suspend fun SyncPageCoroutine(
    model: FirefightingViewModel,
    pageName: String,
    query: String,
    index: Int,
    job: Job,
    serviceLocator: ServiceLocator,
    targetId: String,
) {
    // The currency check runs before the call, so a stale request makes no API call.
    if (model.isEmergencyRoomRequestCurrent(pageName, query, index, job)) {
        serviceLocator.api.apiClient.enterEmergencyRoom(targetId)
    }
}
