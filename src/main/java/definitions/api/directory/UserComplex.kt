/*
 * Describes a directory user. login and id are required constructor arguments, and every other
 * property is nullable with a null default. The opt-in is needed because nextBirthday uses
 * kotlin.time.Instant, which the standard library marks experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package definitions.api.directory

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * The serialization plugin builds this class's serializer from its property order and defaults.
 */
@Serializable
data class UserComplex(
    val login: String,
    val id: String,
    val job: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val tableNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val fullName: String? = null,
    val imageUrl: String? = null,
    val gender: String? = null,
    val absence: UserAbsenceResponse? = null,
    val personId: String? = null,
    val positionId: String? = null,
    val main: Boolean? = null,
    val internalPhone: String? = null,
    val fullInternalPhone: String? = null,
    val otherPhones: String? = null,
    val enabled: Boolean? = null,
    val nextBirthday: Instant? = null,
    val companyId: String? = null,
    val departmentId: String? = null,
    val managerId: String? = null,
    val workAddress: String? = null,
    val shareUrl: String? = null,
    val telegram: UserComplexTelegram? = null
)
