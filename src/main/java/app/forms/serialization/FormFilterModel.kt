/*
 * A serializable, immutable tree of filters in which each filter keeps its child values in
 * propertyValues. Flags such as isDate, selectedCount and resolvedLabel are stored when the object
 * is built, so any copy with new values recomputes them. Selection changes always go through copy:
 * clearSelectionDeep resets a whole subtree, copyDeep rebuilds it with a new own selection, and
 * updateSelected swaps in new children and takes its own selection from them.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.forms.serialization

import app.forms.Identifiable
import form.ChipLabelSource
import form.FilterStyle
import form.FilterType
import form.FormPlacement
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class FormFilterModel(
	val filterId: String,
	val label: String,
	val subtitle: String? = null,
	val parentFilter: FormFilterModel? = null,
	val propertyValues: List<FormFilterModel> = emptyList(),
	val filterType: FilterType = FilterType.Multiple,
	val filterStyle: FilterStyle = FilterStyle.Chips,
	val isSelected: Boolean = false,
	val dateValue: Instant? = null,
	val fetchUrl: String? = null,
	val searchEnabled: Boolean = false,
	val group: String? = null,
	val tooltip: String? = null,
	val placeholder: String? = null,
	val exclusiveWith: List<String> = emptyList(),
	val displayIn: List<FormPlacement> = emptyList(),
	val chipLabelSource: ChipLabelSource = ChipLabelSource.Label,
) : Identifiable {
	override val id: String get() = filterId
	val isDate = filterType == FilterType.Date
	val isSorting = filterType == FilterType.Sorting
	val isSwitch = filterType == FilterType.Switch
	val isListStyle = filterStyle == FilterStyle.List
	val isMultiple = filterType == FilterType.Multiple
	val hasPropertyValues = propertyValues.isNotEmpty()
	/** A filter with no values of its own. */
	val isLeaf: Boolean get() = propertyValues.isEmpty()
	// An empty displayIn list counts as "shown everywhere", the filter panel included.
	val isVisible: Boolean get() = displayIn.isEmpty() || displayIn.contains(FormPlacement.Panel)
	/**
	 * Counts only direct values, not deeper ones: with two of three values selected this is 2.
	 */
	val selectedCount: Int = propertyValues.count { it.isSelected }
	val hasSelectedChildren: Boolean = selectedCount > 0

	// Either the own label or the label of the first selected property value.
	val resolvedLabel: String = when (chipLabelSource) {
		ChipLabelSource.Label -> label
		// If no value is selected, this falls back to the filter's own label.
		ChipLabelSource.FirstSelectedValue -> propertyValues.firstOrNull { it.isSelected }?.label ?: label
	}

	/**
	 * Recurses through every level, so no selection or date survives anywhere below; parentFilter
	 * is kept as it is.
	 */
	fun clearSelectionDeep(): FormFilterModel = copy(
		propertyValues = propertyValues.map { it.clearSelectionDeep() },
		isSelected = false,
		dateValue = null,
	)

	/** This filter with the given selection and date, its values copied along. */
	fun copyDeep(isSelected: Boolean, dateValue: Instant?): FormFilterModel =
		copy(propertyValues = propertyValues.map { it.copyDeep(it.isSelected, it.dateValue) }, isSelected = isSelected, dateValue = dateValue)

	/**
	 * A child counts if it is selected or has a selected value of its own, so a selected
	 * grandchild still marks this filter selected; an empty list deselects it.
	 */
	fun updateSelected(list: List<FormFilterModel>) = copy(
		propertyValues = list,
		isSelected = list.any { it.isSelected || it.hasSelectedChildren },
	)
}
