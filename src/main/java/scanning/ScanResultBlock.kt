package scanning

import app.ui.ContactRepository
import dashboard2.ScanResult
import hw.CodeResult
import hw.CodeType
import kotlin.coroutines.Continuation
import messaging.network.ResultStatus
import om.ErrorDetails
import unnamed.ServiceLocator

/**
 * What a scanner does with the codes it [scanned], by [kind]: 1 is the shared profile's scanner, whose QR code (a
 * colleague's vCard) opens the colleague's card; another code is refused with a message.
 */
class ScanResultBlock(
    private val scanned: List<*>,
    continuation: Continuation<Any?>?,
    private val kind: Int,
) : suspend (ServiceLocator) -> ScanResult {

    override suspend fun invoke(services: ServiceLocator): ScanResult = when (kind) {
        1 -> {
            val code = scanned.filterIsInstance<CodeResult>().firstOrNull { it.type == CodeType.QrCode }?.value.orEmpty()
            val card = (services.userService as ContactRepository).buildVcardQr(code)
            if (card != null) {
                ErrorDetails.handleError(services, card)
            } else {
                services.dialog.showMessage("Это не QR-код профиля, попробуйте другой", ResultStatus.Info)
                ScanResult(shouldShowMessage = true, error = true)
            }
        }
        else -> throw IllegalArgumentException("No scan result block $kind")
    }
}
