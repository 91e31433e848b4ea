/*
 * Holds one dated calendar item with its display colours, opting in file-wide because
 * kotlin.time.Instant is experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package definitions.api.directory

import kotlin.time.Instant
import app.files.model.ThemeColor
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input lacking any key still decodes.
 */
@Serializable
data class HolidayItemResponse(
    val from: Instant? = null,
    val to : Instant? = null,
    val description: String? = null,
    val label: String? = null,
    val backgroundColor: ThemeColor? = null,
    val labelColor: ThemeColor? = null,
    val type:ItemType? = null,
    val showPriority:Int? = null,
    val login : String? = null,
    val header: String? = null,
    val headerColor: ThemeColor? = null,
    val borderColor: ThemeColor? = null,

)
