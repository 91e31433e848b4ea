@file:OptIn(kotlin.time.ExperimentalTime::class)

package api

import app.data.response.BottomSheetOptions
import app.files.model.BottomSheetOption
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * One option of an options sheet as the server sends it on a sheet's fetch URL (a page of them).
 */
@Serializable
data class OptionDto(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val image: String? = null,
    val isSelected: Boolean = false,
    val dateValue: Instant? = null,
) {
    /** The sheet's row for this option; tapping it hands the row to the sheet's selection callback. */
    fun option(data: BottomSheetOptions): BottomSheetOption {
        lateinit var row: BottomSheetOption
        row = BottomSheetOption(title, subtitle, image, id, isSelected = isSelected, action = { data.onOptionSelected(row) })
        return row
    }
}
