/*
 * Wraps a tap on an equipment item as a no-argument function that starts ViewModelSuspendBlock on
 * the host's BottomSheetImsEquipmentViewModel through BaseViewModel.launchIo. The two constructors
 * take the same values in swapped order, and that order alone selects kind.
 */
package pages.bottomSheet

import app.coroutines.ViewModelSuspendBlock
import app.ims.models.ImsLocationEquipmentModel
import viewmodels.base.BaseViewModel
import viewmodels.ims.BottomSheetImsEquipmentViewModel

class EquipmentClickAction : () -> Any? {
    // 0: a missing entity is ignored; otherwise the entity is required
    val kind: Int
    val host: BottomSheetImsEquipmentFragment
    val entity: ImsLocationEquipmentModel?

    constructor(
        entity: ImsLocationEquipmentModel?,
        host: BottomSheetImsEquipmentFragment,
    ) {
        this.kind = 0
        this.entity = entity
        this.host = host
    }

    constructor(
        host: BottomSheetImsEquipmentFragment,
        entity: ImsLocationEquipmentModel?,
    ) {
        this.kind = 1
        this.host = host
        this.entity = entity
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // With kind 0 and a null entity, this returns Unit without touching the view
                // model.
                val entity = this.entity ?: return kotlin.Unit
                // The view model is fetched from the host each time the action is invoked, not
                // when the action is built.
                val vm: BottomSheetImsEquipmentViewModel = (this.host).getViewModel()
                BaseViewModel.launchIo(
                    vm,
                    ViewModelSuspendBlock(
                        vm,
                        entity.id,
                        null,
                        20,
                    )
                )
                return kotlin.Unit
            }
            else -> {
                // Kind 1 needs a non-null entity; if it was built with null, the !! below throws
                // NullPointerException after the view model is fetched.
                val vm: BottomSheetImsEquipmentViewModel = (this.host).getViewModel()
                BaseViewModel.launchIo(
                    vm,
                    ViewModelSuspendBlock(
                        vm,
                        this.entity!!.id,
                        null,
                        20,
                    )
                )
                return kotlin.Unit
            }
        }
    }
}
