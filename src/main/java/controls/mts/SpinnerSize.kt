package controls.mts

/** The spinner's sizes (MtsSpinner): the medium one by default, a small one and a large one. */
enum class SpinnerSize { Default, Small, Large }
