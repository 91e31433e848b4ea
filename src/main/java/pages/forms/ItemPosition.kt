package pages.forms

/** Where an item stands in its list: its card's corners and dividers follow from it. */
enum class ItemPosition { First, Middle, Last, Single }

/** The place of the item at [index] in a list of [size]: one item alone is Single. */
fun itemPosition(index: Int, size: Int): ItemPosition = when {
    size <= 1 -> ItemPosition.Single
    index == 0 -> ItemPosition.First
    index == size - 1 -> ItemPosition.Last
    else -> ItemPosition.Middle
}
