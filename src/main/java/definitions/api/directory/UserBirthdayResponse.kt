@file:OptIn(kotlin.time.ExperimentalTime::class)

package definitions.api.directory

import kotlinx.serialization.Serializable
import app.files.model.SharedColor
import kotlin.time.Instant
import serializers.color.SharedColorSerializer

/**
 * Serialized by UserBirthdayResponse.serializer(), whose indices 0 to 4 follow this constructor
 * order.
 */
@Serializable
data class UserBirthdayResponse(

	val birthday: Instant? = null,
	val icon: String? = null,
	val badgeColor: @Serializable(with = SharedColorSerializer::class) SharedColor? = null,
	val textColor: @Serializable(with = SharedColorSerializer::class) SharedColor? = null,
	val label: String? = null,

)
