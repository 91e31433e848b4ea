/*
 * Holds a department together with its optional parents, children, employees, manager and link
 * strings; only `department` has no default. The companion keeps an array of serializers ordered
 * by property position. DepartmentComplexResponseSerializer reads three list entries from that
 * array when it encodes and decodes.
 */
@file:OptIn(InternalSerializationApi::class)

package definitions.api.directory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serialized by the serializer the plugin generates for it.
 */
@Serializable
public data class DepartmentComplexResponse(
  public val department: DepartmentResponse,
  public val parents: List<DepartmentResponse>? = null,
  public val children: List<DepartmentResponse>? = null,
  public val employees: List<UserResponse>? = null,
  public val employeesFetchUrl: String? = null,
  public val childrenFetchUrl: String? = null,
  public val manager: UserResponse? = null,
  public val shareUrl: String? = null,
) {
  public companion object {
    /**
     * Slots line up with the descriptor's element indexes 0 to 7. Only slots 1, 2 and 3 are
     * filled, each with a list serializer built on first access. PUBLICATION mode lets racing
     * first reads each build one, but all of them then see a single published value. Readers apply
     * `!!` to these slots, so a null slot must never be read.
     */
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
          null,
          lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DepartmentResponse.serializer()) },
          lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DepartmentResponse.serializer()) },
          lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(UserResponse.serializer()) },
          null,
          null,
          null,
          null,
        )
  }
}
