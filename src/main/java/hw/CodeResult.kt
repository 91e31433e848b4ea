package hw

/**
 * One code the scanner read: its raw value and kind, and what the resolvers made of it (the text
 * shown for it, an icon, whether it was found, and what a tap on it does).
 */
data class CodeResult(
    val value: String,
    val type: CodeType,
    val status: CodeStatus = CodeStatus.Unknown,
    val barcodeData: String = value,
    val iconName: String? = null,
    val onClick: (() -> Unit)? = null,
)
