/*
 * Forwards an entity to the view model's loadEntity call, and the variant number sets its flag: 0
 * and 1 pass false, and any other value passes true.
 */
package app.ims.models

import unnamed.ServiceLocator
import viewmodels.ims.ImsEntityCardViewModel

class EntityCardLambda(private val viewModel: ImsEntityCardViewModel, private val variant: Int) {
    suspend fun invoke(entity: ServiceLocator): Unit = when (variant) {
        0 -> viewModel.loadEntity(entity, false)
        1 -> viewModel.loadEntity(entity, false)
        else -> viewModel.loadEntity(entity, true)
    }
}
