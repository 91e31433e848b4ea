/*
 * Describes an option list with an optional fetch URL and selection, search and reset flags, and
 * two callbacks, as a SeparatorWidget.
 */
package app.data.response

import app.files.model.BottomSheetOption

data class BottomSheetOptions(
    val fetchUrl: String?,
    val options: List<BottomSheetOption>,
    val selectedOption: BottomSheetOption?,
    val searchEnabled: Boolean,
    val canResetSelection: Boolean,
    val onOptionSelected: (Any?) -> Any?,
    val resetSelection: () -> Any?,
) : SeparatorWidget  {
    /**
     * Shorthand for a fixed list: no fetch URL or selection, search and reset turned off, and both
     * callbacks just return null.
     */
    constructor(options: List<BottomSheetOption>): this(
        fetchUrl = null,
        options = options,
        selectedOption = null,
        searchEnabled = false,
        canResetSelection = false,
        onOptionSelected = {
            null
        },
        resetSelection = { null }
    )
}
