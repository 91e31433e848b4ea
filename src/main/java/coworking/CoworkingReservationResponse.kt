/*
 * Serializable response for a coworking reservation: id is required, and every other field is
 * optional and defaults to null, such as dates, badges, the address and the attribute lists. Its
 * companion keeps lazily created list serializers, which CoworkingReservationResponseSerializer
 * reads by element index.
 */
package coworking

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import form.FormEntityAttribute
import form.FormEntityAttributeBadge
import kotlinx.serialization.builtins.ListSerializer
import app.data.response.BaseEnumType

@Serializable
@StabilityInferred(parameters = 1)
/**
 * Информация об аренде коворкинга и коворкинге
 */
public data class CoworkingReservationResponse(
  public val id: String,
  /**
   * Список дат
   */
  public val dates: List<BaseEnumType>? = null,
  /**
   * utc offset
   */
  public val utcOffset: Int? = null,
  /**
   * Заголовок
   */
  public val header: String? = null,
  public val title: String? = null,
  /**
   * Список значков
   */
  public val badges: List<FormEntityAttributeBadge>? = null,
  public val address: CoworkingAddress? = null,
  public val description: List<FormEntityAttribute>? = null,
  public val info: List<FormEntityAttribute>? = null,
  public val attendees: List<FormEntityAttribute>? = null,
  public val schemaUrl: String? = null,
  public val resourceId: String? = null,
  public val headingInfo: BaseEnumType? = null,
) {
  public companion object {
    /**
     * Holds one slot per element, 13 in all, indexed like the serializer's descriptor. Slots 1, 5,
     * 7, 8 and 9 hold list serializers, and the rest are null because those elements use
     * serializers fetched directly. PUBLICATION lets concurrent first reads each build a
     * serializer, but only one result is kept.
     */
    internal val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BaseEnumType.serializer()) as KSerializer<Any> },
        null,
        null,
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttributeBadge.serializer()) as KSerializer<Any> },
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttribute.serializer()) as KSerializer<Any> },
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttribute.serializer()) as KSerializer<Any> },
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityAttribute.serializer()) as KSerializer<Any> },
        null,
        null,
        null,
    )
  }
}
