package viewmodels.userSettings

import dashboard2.ScanResult
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

/**
 * QR SCANNER
 */
class UserShareQrScannerViewModel : BaseViewModel() {
    /** Runs what the scanner does with its codes ([scanning.ScanResultBlock]) against the services. */
    suspend fun execute(block: suspend (ServiceLocator) -> ScanResult): ScanResult = block(serviceLocator)
}
