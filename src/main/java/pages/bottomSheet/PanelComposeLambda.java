/*
 * Replays one of three composable methods of a BottomSheetFormContentFragment with the stored
 * change mask. classId 0 calls formLoadingContent, 1 calls closeButton, and any other value calls
 * content.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PanelComposeLambda implements Function2 {
    public final int classId;
    public final BottomSheetFormContentFragment fragment;
    public final int changed;

    /**
     * The parameter order differs from the field order; classId comes last.
     */
    public PanelComposeLambda(BottomSheetFormContentFragment fragment, int changed, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        BottomSheetFormContentFragment bottomSheetFormContentFragment = this.fragment;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                bottomSheetFormContentFragment.formLoadingContent((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                bottomSheetFormContentFragment.closeButton((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                bottomSheetFormContentFragment.content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
