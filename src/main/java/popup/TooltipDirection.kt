package popup

/**
 * Where a tooltip opens relative to its anchor: the side it is on (up, down, left, right), then
 * where its tail sits along that side.
 */
enum class TooltipDirection {
    UP_LEFT,
    UP_CENTER,
    UP_RIGHT,
    DOWN_LEFT,
    DOWN_CENTER,
    DOWN_RIGHT,
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
}
