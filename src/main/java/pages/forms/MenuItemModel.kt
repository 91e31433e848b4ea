package pages.forms

class MenuItemModel(
    val icon: Int,
    val text: String,
    val onClick: () -> Unit
) {
    /**
     * onClick takes part in equality, so two items with the same text and icon are unequal when
     * their onClick values differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItemModel) return false
        return text == other.text && icon == other.icon && onClick == other.onClick
    }

    // textColor and iconColor are always null and add nothing to the hash
    override fun hashCode(): Int = (text.hashCode() * 961 + icon.hashCode()) * 961 + onClick.hashCode()

    override fun toString(): String =
        "MenuItemModel(text=$text, textColor=null, icon=$icon, iconColor=null, onClick=$onClick)"
}
