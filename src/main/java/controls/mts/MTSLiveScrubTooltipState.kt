/*
 * Immutable value pairing a text label with a horizontal anchor and a top Y coordinate.
 */
package controls.mts

data class MTSLiveScrubTooltipState(
  val text: String,
  val anchorX: Float,
  val anchorTopY: Float
)
