package input

/** Where a money field's currency symbol stands beside the hint. */
enum class HintPosition {
    START,
    END,
}
