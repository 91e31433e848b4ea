package controls.mts

/** How MTSExpandableText draws its text: as a cell's value (Plain), else as selectable text. */
enum class ExpandMode { Plain, Selectable }

/** The cell look MTSExpandableText gives its plain text: the cell's own. */
object DefaultCellAppearance
