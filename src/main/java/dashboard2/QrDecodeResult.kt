/*
 * A decoded QR code's outcome: a route or action, closing the scanner by default.
 */
package dashboard2

import analysis.NavigationRoute

data class QrDecodeResult(
    val withCloseScanner: Boolean = true,
    val route: NavigationRoute? = null,
    val action: (() -> Any?)? = null
)
