package controls.mts.user

/** The order of the user view's two text lines. */
enum class FormLayoutType {
    SubtitleThenTitle,
    TitleThenSubtitle,
}
