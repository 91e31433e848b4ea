/*
 * Holds one user absence period with its badge styling, opting in file-wide because
 * kotlin.time.Instant is experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package definitions.api.directory

import kotlin.time.Instant
import app.files.model.SharedColor
import kotlinx.serialization.Serializable

/**
 * Every field is optional, so an empty object decodes to all nulls.
 */
@Serializable
data class UserAbsenceResponse(
    val from: Instant? = null,
    val to : Instant? = null,
    val description: String? = null,
    val isActive: Boolean ? = null,
    val badge: String? = null, //The badge text. Data type: string.
    val badgeColor: SharedColor? = null,
    val type:ItemType? = null,
    val icon : String? = null,

    )
