/*
 * Reads the code kinds to detect and an optional label from the route arguments, and resolves a
 * batch of scanned codes. resolveQrCodes passes all results to services.ims, then hands the first
 * QrCode value to buildVcardQr, addAccount and checkUrl in that order. The first non-null error
 * stops the chain and is turned into the ScanResult by ErrorDetails.handleError.
 */
package viewmodels.qr

import app.factory.TextFactory
import app.ui.AccountRepository
import app.ui.ContactRepository
import app.ui.LinkHandler
import analysis.NavigationRoute
import hw.CodeResult
import hw.CodeType
import om.ErrorDetails
import messaging.network.ResultStatus
import dashboard2.ScanResult
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class QrViewModel(
    route: NavigationRoute
) : BaseViewModel() {
    val isLoading = createState(false)
    val codes: List<CodeType>
    val label: String?

    init {
        // read every "detectCodes" argument until one is missing or unreadable
        val detectedCodes = ArrayList<String>()
        var index = 0
        // Each pass filters the "detectCodes" arguments again and takes the one at index. A
        // missing entry, a null decode or a thrown error ends the loop, so with three such
        // arguments where the second fails, only the first is kept.
        while (true) {
            val code = try {
                route.arguments.filter { it.key == "detectCodes" }.drop(index).firstOrNull()
                    ?.value?.let { TextFactory.decode(it) }
            } catch (e: Throwable) {
                println(e)
                null
            } ?: break
            detectedCodes.add(code)
            index++
        }
        // Entries for which fetchValue yields null are dropped.
        codes = detectedCodes.mapNotNull { code -> fetchValue { CodeType.valueOf(code) } }

        // Only the first "label" argument is read, and a decode failure leaves label null.
        label = try {
            route.arguments.filter { it.key == "label" }.firstOrNull()
                ?.value?.let { TextFactory.decode(it) }
        } catch (e: Throwable) {
            println(e)
            null
        }
    }

    suspend fun resolveQrCodes(
        services: ServiceLocator,
        list: List<CodeResult>
    ): ScanResult {
        if (list.isEmpty()) return ScanResult(
            shouldShowMessage = false,
            error = false
        )

        var error = services.ims.resolveScanResults(
            results = list
        )
        if (error != null) {
            return ErrorDetails.handleError(services, error)
        }

        val code = list.firstOrNull { it.type == CodeType.QrCode }?.value.orEmpty()

        val userService = services.userService

        error = (userService as ContactRepository).buildVcardQr(code)
        if (error != null) {
            return ErrorDetails.handleError(services, error)
        }
        error = (services.oneTimePassword as AccountRepository).addAccount(
            url = code
        )
        if (error != null) {
            return ErrorDetails.handleError(services, error)
        }
        error = (services.linkHandler as LinkHandler).checkUrl(
            s = code
        )
        // Reaching the else means all four calls returned null, so the code is reported as
        // unsupported and a result with no error is returned.
        if (error != null) {
            return ErrorDetails.handleError(services, error)
        } else {
            services.dialog.showMessage(
                message = "Этот QR-код не поддерживается, попробуйте другой",
                status = ResultStatus.Info
            )
            return ScanResult(
                shouldShowMessage = false,
                error = false
            )
        }
    }
}
