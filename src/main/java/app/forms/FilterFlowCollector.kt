/*
 * Adapts one upstream flow to a downstream collector, choosing the transformation by the integer
 * kind fixed at construction. Each value is either cast to the type that kind expects and reduced
 * to a Boolean, list or Unit, or type-checked and forwarded unchanged. Type-checking kinds
 * silently drop values of other types, while casting kinds throw ClassCastException out of emit
 * when given the wrong type.
 */
package app.forms

import android.util.Log
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormKeyedFilters
import app.util.CommonUtils
import pipe.PipeInfo
import events.ActionMarker
import events.FormSubmitEvent
import events.ItemMarkerE
import events.LogoutEvent
import events.MemoryCacheEvent
import form.FormTabGroup
import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 4, 5, 6, 10 and 11 and any unlisted value act as pure type filters; kind 10 and
        // the else branch both pass ActionMarker.
        when (kind) {
            0 -> {
                downstream.emit((value as FormFilterModel).parentFilter != null)
            }
            1 -> {
                // True when the sorting filter has a selected property other than the first one
                val filter = (value as FormKeyedFilters).filters.withIndex()
                    .firstOrNull { it.value.isSorting }?.value
                // A missing sorting filter or no selected property both leave this null, so false
                // is emitted; a selection at index 2 emits true, at index 0 false.
                val detailProperty = filter?.propertyValues?.withIndex()
                    ?.firstOrNull { it.value.isSelected }
                downstream.emit(detailProperty != null && detailProperty.index != 0)
            }
            2 -> {
                // Each IndexedValue keeps the date filter's position in the full list, so
                // downstream can map it back to the original filter.
                downstream.emit(
                    (value as FormKeyedFilters).filters.withIndex().filter { it.value.isDate })
            }
            3 -> {
                val filters = (value as FormKeyedFilters).filters
                downstream.emit(filters.any { it.isSelected || it.hasSelectedChildren })
            }
            4 -> {
                if (value is FormSubmitEvent) {
                    downstream.emit(value)
                }
            }
            5 -> {
                if (value is ItemMarkerE) {
                    downstream.emit(value)
                }
            }
            6 -> {
                if (value is MemoryCacheEvent) {
                    downstream.emit(value)
                }
            }
            7 -> {
                // Unchecked cast: element types are only verified when each label is read.
                val groups = value as List<FormTabGroup>
                downstream.emit(groups.map { it.label })
            }
            8 -> {
                // Signals every upstream emission as Unit, discarding its content.
                downstream.emit(Unit)
            }
            9 -> {
                val list = value as List<PipeInfo>
                // A pipeId whose config creation throws is logged and skipped, and mapNotNull also
                // drops null results, so the emitted list can be shorter than the input.
                val ids = list.mapNotNull { pipeInfo ->
                    try {
                        CommonUtils.createCameraConfig(pipeInfo.pipeId, null, null)
                    } catch (e: Exception) {
                        Log.w("PipePresenceSrc", "Failed to create CameraIdentifier for pipeId: ${pipeInfo.pipeId}", e)
                        null
                    }
                }
                downstream.emit(ids)
            }
            10 -> {
                if (value is ActionMarker) {
                    downstream.emit(value)
                }
            }
            11 -> {
                if (value is LogoutEvent) {
                    downstream.emit(value)
                }
            }
            else -> {
                if (value is ActionMarker) {
                    downstream.emit(value)
                }
            }
        }
    }
}
