package coworking

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.files.model.SerializerProvider
import app.data.response.BaseEnumType

/**
 * id is the only property without a default, matching the serializer's one required element.
 */
@Serializable(with = CoworkingReservationResponseSerializer::class)
@StabilityInferred(parameters = 1)
/**
 * Информация об аренде коворкинга и коворкинге
 */
public data class CoworkingReservationResponse(
  public val id: String,
  /**
   * Список дат
   */
  public val dates: List<Any>? = null,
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
  public val badges: List<Any>? = null,
  public val address: CoworkingAddress? = null,
  public val description: List<Any>? = null,
  public val info: List<Any>? = null,
  public val attendees: List<Any>? = null,
  public val schemaUrl: String? = null,
  public val resourceId: String? = null,
  public val headingInfo: BaseEnumType? = null,
) {
  public companion object {
    /**
     * Entry i serves descriptor element i, so the array must keep 13 entries in element order.
     * null marks elements whose serializer is named directly. PUBLICATION lets concurrent first
     * calls each build a serializer, but only one value is kept and shared.
     */
    internal val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(20)),
        null,
        null,
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(21)),
        null,
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(22)),
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(23)),
      lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(24)),
        null,
        null,
        null,
    )
  }
}
