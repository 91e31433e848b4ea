/*
 * Builds a ClickHandler from the model, the given locator and variant, then passes it to
 * fetchFromUrl.
 */
package app.sheets

import unnamed.ServiceLocator
import viewmodels.base.BottomSheetGenericOptionsViewModel

class GenericOptionsCollector(
    private val model: BottomSheetGenericOptionsViewModel,
    private val variant: Int,
) {
    suspend operator fun invoke(locator: ServiceLocator) {
        val handler = ClickHandler(model, locator, variant)
        model.fetchFromUrl(handler)
    }
}
