/*
 * A team with an optional name and an optional list of members, both defaulting to null.
 */
@file:OptIn(InternalSerializationApi::class)

package definitions.api.directory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable
public data class UserTeamResponse(
  public val name: String? = null,
  public val members: List<UserResponse>? = null,
) {
  public companion object {
    /**
     * Slot 1 lazily builds the members list serializer that UserTeamResponseSerializer casts and
     * uses. Slot 0 is null because `name` uses StringSerializer directly.
     */
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
          null,
          lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(UserResponse.serializer()) },
        )
  }
}
