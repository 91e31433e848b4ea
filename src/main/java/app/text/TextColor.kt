package app.text

/** The emphasis of a text's colour: High is the primary text colour, Medium the secondary. */
enum class TextColor { High, Medium }
