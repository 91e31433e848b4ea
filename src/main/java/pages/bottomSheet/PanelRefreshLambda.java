/*
 * Replays either leadingIcon (classId 0) or content (any other value) of a
 * BottomSheetImsEquipmentFragment, passing the stored change mask with bit 0 set.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PanelRefreshLambda implements Function2 {
    public final int classId;
    public final BottomSheetImsEquipmentFragment fragment;
    /**
     * The mask recorded by the caller; invoke passes changed | 1 through updateChangedFlags, so
     * for example 0 is passed on as 1.
     */
    public final int changed;

    public PanelRefreshLambda(BottomSheetImsEquipmentFragment fragment, int changed, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        BottomSheetImsEquipmentFragment bottomSheetImsEquipmentFragment = this.fragment;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                bottomSheetImsEquipmentFragment.leadingIcon((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                bottomSheetImsEquipmentFragment.content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
