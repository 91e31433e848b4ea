package pages.forms

/** Where an item stands in its list: its card's corners and dividers follow from it. */
enum class ItemPosition { First, Middle, Last, Single }
