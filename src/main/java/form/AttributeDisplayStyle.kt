package form

/** How a text attribute's cell is drawn: a large title over a small value, or a small title over a large value. */
enum class AttributeDisplayStyle { LargeTitle, SmallTitle }
