/*
 * Holds two suspend steps for a firefighting dashboard, and each one runs inside a lock and writes
 * its results through Ref holders. syncWidget runs under a mutex and merges a freshly loaded item
 * into the widget's list by key. It then re-sorts the list, rebuilds and caches the widget model,
 * and queues a router update. loadContact runs under the view model's semaphore and first checks
 * that its generation and job are still current. It then fetches the emergency-room status and
 * sets the found, active and label refs.
 */
package app.ui

import common.DashboardModels
import definitions.api.configuration.DashboardWidget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import unnamed.ServiceLocator
import unnamed.SwitchedSuspendLambda
import util.CoroutineContextHolder
import viewmodels.firefighting.FirefightingViewModel
import dashboard2.WidgetItem
import dashboard2.WidgetItemModel
import dashboard2.WidgetModel

class FirefightingSyncCoroutine {
    suspend fun syncWidget(
        syncMutex: Mutex,
        oldList: Ref.ObjectRef<List<WidgetItem>>,
        rosterSize: Int,
        widgetModel: Ref.ObjectRef<WidgetModel>,
        viewModel: DashboardViewModel,
        widget: DashboardWidget,
        incidentNum: String,
        loaded: WidgetItemModel,
        resortList: List<WidgetItem>,
    ) {
        // The lock is taken before try and freed in finally, so concurrent syncs never interleave
        // reads and writes of oldList, and a throwing merge, sort or cache save still releases it.
        syncMutex.lock()

        try {
            val existing = oldList.element.firstOrNull {
                DashboardViewModel.isSameKey(viewModel, it, incidentNum)
            }

            // Có được xoá phần tử cũ hay không
            val removable = !(oldList.element.size - 1 < rosterSize &&
                (existing == null || !existing.hasData()))

            // Xử lý danh sách (logic merge dữ liệu)
            val merged = oldList.element.toMutableList()

            // Removal is blocked when one fewer item would fall below rosterSize and the matching
            // item is absent or has no data; e.g. 3 items with rosterSize 3 gives 2 < 3, so an
            // existing item without data stays.
            if (!loaded.present) {
                if (removable && existing != null) {
                    merged.remove(existing)
                }
            } else if (existing != null) {
                // A present item overwrites the matched item in place rather than being appended,
                // keeping the list length.
                merged[oldList.element.indexOf(existing)] = loaded
            } else {
                merged.add(loaded)
            }

            // Sắp xếp lại
            val sorted = merged.sortedWith(AspectComparator(resortList, viewModel, 0))
            // The list is written back before the ready check, which reads this sorted list.
            oldList.element = sorted
            val previous = widgetModel.element

            // Kiểm tra dữ liệu
            val ready = if (sorted.isEmpty() && widget.emptyScreen != null) {
                true
            } else {
                oldList.element.any { !it.isLoading() }
            }

            // Copy ra model mới
            widgetModel.element = DashboardModels.prepare(viewModel, previous.copy(items = sorted, ready = ready))

            // Lưu trạng thái
            viewModel.app.getCache().save(
                DashboardViewModel.widgetKey(viewModel, widget),
                widgetModel.element,
                RepeatMode2.Short
            )

            // Gửi cập nhật nếu có router
            val current = widgetModel.element
            val router = viewModel.router
            // Without a router the model is still cached, but no update action is queued.
            if (router != null) {
                val action = SwitchedSuspendLambda(router, current, null, 13)
                // update applies the append atomically, so actions queued by concurrent callers
                // are not lost.
                viewModel.pendingUpdates.update { it + action }
            }
        } finally {
            syncMutex.unlock()
        }
    }

    suspend fun loadContact(
        locator: ServiceLocator,
        firefightingViewModel: FirefightingViewModel,
        contactLoadGeneration: Int,
        jobKey: String,
        contactLoadJob: Job,
        incidentId: String,
        found: Ref.BooleanRef,
        active: Ref.BooleanRef,
        statusLabel: Ref.ObjectRef<String?>
    ) {
        val semaphore = firefightingViewModel.contactLoadSemaphore
        // The permit is released in finally, so the early return and a failing API call both give
        // it back.
        semaphore.acquire()
        try {
            // A superseded load writes none of the refs: it stops if the load state moved to
            // another generation or this job key now maps to a different job.
            if (firefightingViewModel.emergencyRoomLoadState.value.generation != contactLoadGeneration ||
                firefightingViewModel.emergencyRoomLoadState.value.jobs[jobKey] != contactLoadJob
            ) {
                return
            }
            val statusResponse = locator.getApi().apiClient.getEmergencyRoomStatus(incidentId)
            found.element = statusResponse != null
            // active also needs status "active", so a null response leaves active false.
            val activeMatch = CoroutineContextHolder.normalizeId(statusResponse?.incidentNumber) == incidentId
            active.element = activeMatch && statusResponse?.status == "active"
            var label: String? = null
            if (statusResponse != null) {
                val candidate = statusResponse.statusLabel
                // A label survives only for a matched incident whose status is not-created,
                // finished or unavailable and whose text is not blank; every other case stores
                // null, clearing any earlier label.
                if (candidate != null &&
                    activeMatch &&
                    statusResponse.status in listOf("not-created", "finished", "unavailable") &&
                    !candidate.isBlank()
                ) {
                    label = candidate
                }
            }
            statusLabel.element = label
        } finally {
            semaphore.release()
        }
    }
}
