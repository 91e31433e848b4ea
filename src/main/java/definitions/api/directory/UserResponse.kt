/*
 * Describes a user in which only `login` is required; every other field, including the nested
 * absence and birthday objects, defaults to null.
 */
@file:OptIn(InternalSerializationApi::class)

package definitions.api.directory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable
public data class UserResponse(
  public val login: String,
  public val job: String? = null,
  public val email: String? = null,
  public val phone: String? = null,
  public val tableNumber: String? = null,
  public val firstName: String? = null,
  public val lastName: String? = null,
  public val middleName: String? = null,
  public val fullName: String? = null,
  public val imageUrl: String? = null,
  public val gender: String? = null,
  public val absence: UserAbsenceResponse? = null,
  public val birthday: UserBirthdayResponse? = null,
  public val nextBirthday: UserBirthdayResponse? = null,
) {
  /**
   * The companion is empty because no property here is a list needing a lazily built serializer.
   */
  public companion object {
  }
}
