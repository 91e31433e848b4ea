/*
 * Loads card data through the ImsRepository held by the given ServiceLocator and stores it in one
 * of the view model's two mutable states, chosen by variant.
 */
package app.ims.models

import app.ui.ImsRepository
import unnamed.ServiceLocator
import viewmodels.ims.ImsLocationCardViewModel

class LocationCardFlowLambda(private val viewModel: ImsLocationCardViewModel, private val variant: Int) {
    suspend fun invoke(entity: ServiceLocator) {
        when (variant) {
            0 -> {
                // The cast to ImsRepository throws ClassCastException if ims holds another type,
                // and both branches look up by the view model's cardId.
                viewModel.titleMutableState.value = (entity.ims as ImsRepository).loadLocation(viewModel.cardId)
            }
            else -> {
                viewModel.detailMutableState.value = (entity.ims as ImsRepository).loadEquipment(viewModel.cardId)
            }
        }
    }
}
