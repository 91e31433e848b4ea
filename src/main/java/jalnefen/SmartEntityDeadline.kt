/*
 * Serializable deadline display data; the opt-in covers the experimental Instant date, and every
 * field defaults to null.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package jalnefen

import app.files.model.SharedColor
import kotlin.time.Instant

@kotlinx.serialization.Serializable 
data class SmartEntityDeadline(
    val date: Instant? = null,
    val image: String? = null,
    val color: SharedColor? = null,
    val textColor: SharedColor? = null
)
