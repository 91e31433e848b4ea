package chips

/** The groups of chip states that ChipView draws alike. */
object ChipStateSets {
    /** Form chips (a choice in a form): their own paddings and corners. */
    val formStates = setOf(ChipState.CHECKED, ChipState.UNCHECKED)

    /** Chips that take no taps: dimmed to 60%, without the left icon. */
    val disabledStates = setOf(ChipState.DISABLED, ChipState.DISABLED_SELECTED, ChipState.LOADING, ChipState.LOADING_SELECTED)

    /** Unselected chips, which the ALTERNATIVE background draws in the alternative colour. */
    val alternativeStates = setOf(ChipState.INACTIVE, ChipState.DISABLED, ChipState.LOADING, ChipState.UNCHECKED)
}
