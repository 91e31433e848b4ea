package controls.mts

/**
 * What TextView.computeEllipsis did: the text already fits, it was cut to the last visible line with
 * an ellipsis, or the view has no width yet and TextPreDrawListener measures again before the next
 * draw (ordinals 0, 1, 2 as that listener reads them).
 */
enum class EllipsisResult {
    NotNeeded,
    Changed,
    NotReady,
}
