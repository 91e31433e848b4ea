/*
 * Serializable value holding a coworking's coordinates, label and nearby metro station; every
 * field is optional and defaults to null.
 */
package coworking

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 1)
/**
 * Адрес коворкинга
 */
public data class CoworkingAddress(
  /**
   * Широта
   */
  public val lat: Double? = null,
  /**
   * Долгота
   */
  public val lon: Double? = null,
  public val label: String? = null,
  public val metro: CoworkingMetro? = null,
) {
  public companion object
}
