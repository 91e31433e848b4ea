/*
 * Resolves one scanned barcode and stores the outcome in the view model's list. A switchIndex of 0
 * runs the lookup directly, while any other value runs the same lookup inside the model's
 * runWithState. The lookup sends scanResult.id to ims.locateBarcode, builds a finished copy of the
 * result, and writes it back at the given index.
 */
package app.ims.models

import viewmodels.ims.ImsScanResultsViewModel

class ScanResultLookup(
    private val model: ImsScanResultsViewModel,
    private val scanResult: ImsScanResultModel,
    private val index: Int,
    private val switchIndex: Int
) {
    suspend operator fun invoke() {
        when (switchIndex) {
            0 -> lookup()
            else -> loadWithState()
        }
    }

    private suspend fun lookup() {
        // The cast admits null, which selects the not-found branch.
        val foundEntity = model.awaitResultOf { it.ims.locateBarcode(scanResult.id) } as ImsEntityModel?

        val updatedResult = if (foundEntity != null) {
            scanResult.copy(
                title = if (foundEntity.barcodeLabel.isNullOrEmpty()) {
                    // Without a barcode label the title stays the raw id; id 123 with label A1
                    // gives "123 → A1".
                    scanResult.id
                } else {
                    "${scanResult.id} → ${foundEntity.barcodeLabel}"
                },
                subtitle = foundEntity.title,
                loading = false,
                found = true,
                foundEntity = foundEntity,
            )
        } else {
            scanResult.copy(
                subtitle = "Не найдено",
                loading = false,
                found = false
            )
        }

        // Replace the list with an updated copy
        val updatedList = model.scanResults.toMutableList()
        // index must lie within scanResults, or set throws IndexOutOfBoundsException.
        updatedList[index] = updatedResult
        model.updateItemAt(null) { updatedResult }
        model.scanResults = updatedList
    }

    private suspend fun loadWithState() {
        model.runWithState { lookup() }
    }
}
