/*
 * Replays a header composable of BottomSheetImsEquipmentFragment for one stored equipment item.
 * classId 0 calls header and any other value calls equipmentHeader, both with the same item and
 * the stored change mask with bit 0 set.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ims.models.ImsLocationEquipmentModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PanelItemLambda implements Function2 {
    public final int classId;
    public final BottomSheetImsEquipmentFragment fragment;
    /**
     * The same item reference is passed to whichever body classId selects.
     */
    public final ImsLocationEquipmentModel item;
    public final int changed;

    public PanelItemLambda(BottomSheetImsEquipmentFragment fragment, ImsLocationEquipmentModel item, int changed, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        ImsLocationEquipmentModel imsLocationEquipmentModel = this.item;
        BottomSheetImsEquipmentFragment bottomSheetImsEquipmentFragment = this.fragment;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                bottomSheetImsEquipmentFragment.header(imsLocationEquipmentModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                bottomSheetImsEquipmentFragment.equipmentHeader(imsLocationEquipmentModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
