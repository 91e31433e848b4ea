package hw

/**
 * One code the scanner read: its raw value and kind, and what the resolvers made of it (the text
 * shown for it, an icon, whether it was found, and what a tap on it does); [index] is how often the
 * analyzer has seen it, when it counts that itself.
 */
data class CodeResult(
    val value: String,
    val type: CodeType,
    val status: CodeStatus = CodeStatus.Unknown,
    val barcodeData: String = value,
    val iconName: String? = null,
    val onClick: (() -> Unit)? = null,
    val index: Int? = null,
) {
    /** The code detector's names for the value, the text shown and the icon. */
    val text: String get() = value
    val title: String get() = barcodeData
    val icon: String? get() = iconName

    fun copy(text: String = value, title: String = if (barcodeData == value) text else barcodeData, status: CodeStatus = this.status, icon: String? = iconName) =
        copy(value = text, barcodeData = title, status = status, iconName = icon)
}
