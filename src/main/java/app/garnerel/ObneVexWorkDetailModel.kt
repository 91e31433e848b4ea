package app.garnerel

import app.forms.Identifiable
import java.util.UUID

/**
 * copy() runs the body initializer again, so a copy gets its own id.
 */
data class ObneVexWorkDetailModel(
    val author: String?,
    val description: String?,
    val createDate: String?
) : Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString
    override val id: String = UUID.randomUUID().toString()
}
