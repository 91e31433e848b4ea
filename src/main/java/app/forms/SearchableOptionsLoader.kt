/*
 * Fetches one page of searchable options for a tab group and stores it in the view model. Once the
 * fetch returns, the paging state for the key is written first, then that key's option list. A
 * first page replaces the list, and later pages are merged in on the side the direction gives.
 */
package app.forms

import form.FormTabGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import options.resolveOptions
import viewmodels.forms.FormSearchableViewModel

private suspend fun CoroutineScope.loadSearchableOptions(
    model: FormSearchableViewModel,
    app: ServiceLocator,
    request: OfflinePagingRequest,
    key: FormTabGroup,
    current: OfflinePagingRequest,
) {
    val result = model.startSelectablePagingFetch(app, request)
    // Checking after the fetch means an aborted or cancelled load changes neither map.
    if (result.isAborted || coroutineContext.job.isCancelled) {
        return
    }
    model.pageStates.update {
        it.toMutableMap().apply {
            // endReached compares against current.pageSize, while exclusions come from request;
            // with pageSize 20 and 12 items returned, endReached is true.
            put(key, SearchOptionState(
                currentPage = result.page,
                endReached = result.items.size < current.pageSize,
                offset = current.offset,
                currentOffset = result.nextOffset,
                currentSource = result.source,
                docPacks = result.docPacks,
                exclusions = request.exclusions,
            ))
        }
    }

    model.groupsByKey.update { old ->
        val groups = old.toMutableMap()
        val previous = groups[key].orEmpty()

        // Follow-up pages are merged with the items already loaded, on the side given by the direction
        val items = if (current.pageIndex > 0) {
            if (current.direction == BannerSwitchMaps.Up) {
                // For Up, the new items go after the ones already loaded; any other direction puts
                // them in front.
                resolveOptions(previous + result.items)
            } else {
                resolveOptions(result.items + previous)
            }
        } else {
            // A pageIndex of 0 discards whatever was stored for the key before.
            resolveOptions(result.items)
        }

        groups.apply { put(key, items) }
    }
}
