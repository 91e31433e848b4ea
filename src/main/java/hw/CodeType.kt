package hw

/** Kind of a code the scanner detected. */
enum class CodeType {
    QrCode,
    BarCode,
    Ean19,
    UpcA,
    Text,
}
