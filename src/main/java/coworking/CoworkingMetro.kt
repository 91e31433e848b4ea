/*
 * Serializable metro station data for a coworking address: alias is required, while coordinates,
 * station, color and duration are optional and default to null.
 */
package coworking

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable
import app.files.model.SharedColor

@Serializable
@StabilityInferred(parameters = 1)
/**
 * Станция метро
 */
public data class CoworkingMetro(
  /**
   * Алиас станции метро
   */
  public val alias: String,
  /**
   * Широта
   */
  public val latitude: Double? = null,
  /**
   * Долгота
   */
  public val longitude: Double? = null,
  public val station: String? = null,
  /**
   * Цвет станции метро
   */
  public val color: SharedColor? = null,
  public val duration: Int? = null,
) {
  public companion object
}
