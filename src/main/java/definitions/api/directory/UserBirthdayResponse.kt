package definitions.api.directory

import kotlinx.serialization.Serializable
import app.files.model.u_2
import rm.f_2
import serializers.color.SharedColorSerializer

/**
 * Serialized by UserBirthdayResponseSerializer, whose indices 0 to 4 follow this constructor
 * order.
 */
@Serializable(with = UserBirthdayResponseSerializer::class)
data class UserBirthdayResponse(

	val birthday: f_2? = null,
	val icon: String? = null,
	val badgeColor: @Serializable(with = SharedColorSerializer::class) u_2? = null,
	val textColor: @Serializable(with = SharedColorSerializer::class) u_2? = null,
	val label: String? = null,

)
