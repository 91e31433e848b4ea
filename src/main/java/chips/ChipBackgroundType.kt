package chips

/** The chip's fill: PRIMARY uses each state's colour, ALTERNATIVE fills unselected chips with the alternative colour. */
enum class ChipBackgroundType {
    PRIMARY,
    ALTERNATIVE,
}
