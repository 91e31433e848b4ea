package textviews

/** How a cut text ends: with the ellipsis, in the text's own style. */
enum class EllipsisStyles { Default }
