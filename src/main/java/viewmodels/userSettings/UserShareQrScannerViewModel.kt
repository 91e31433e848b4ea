package viewmodels.userSettings

import viewmodels.base.BaseViewModel

/**
 * QR SCANNER
 */
class UserShareQrScannerViewModel : BaseViewModel()
