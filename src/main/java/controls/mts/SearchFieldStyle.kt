package controls.mts

/** The look of [MTSSearchField]: Default on the screen's background, Voice on a dark/coloured header. */
enum class SearchFieldStyle {
    Default,
    Voice,
}
