package viewmodels.ims

import app.ims.models.ImsScanResultModel
import app.ims.models.ScanResultLookup

/** Looks the scanned code of [resultCode] up and puts what it found at [parameter] in the model's results. */
suspend fun ImsScanResultLookup(viewModel: ImsScanResultsViewModel, resultCode: ImsScanResultModel, parameter: Int) =
    ScanResultLookup(viewModel, resultCode, parameter, 0)()
