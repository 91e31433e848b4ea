/*
 * Plain value holder for a printer name and two labels; not Serializable.
 */
package app.payload

data class PrinterData(
    val printerName: String,
    val primaryLabel: String,
    val secondaryLabel: String
)
