@file:OptIn(kotlin.time.ExperimentalTime::class)

package jalnefen

import app.files.model.SharedColor
import kotlin.time.Instant as BirthDate

/**
 * Every field may be absent and then decodes as null.
 */
@kotlinx.serialization.Serializable 
data class SmartEntityDeadline(
    val date: BirthDate? = null,
    val image: String? = null,
    val color: SharedColor? = null,
    val textColor: SharedColor? = null
)
