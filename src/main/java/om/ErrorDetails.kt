package om

import dashboard2.QrDecodeResult
import dashboard2.ScanResult
import unnamed.ServiceLocator

/** Carries out a scanned code's result: opens its route and runs its action. */
object ErrorDetails {
    fun handleError(services: ServiceLocator, result: QrDecodeResult): ScanResult {
        result.route?.let { services.navigation.navigate(it) }
        result.action?.invoke()
        return ScanResult(shouldShowMessage = false, error = !result.withCloseScanner && result.route == null && result.action == null)
    }
}
