/*
 * Replays a call that takes one text, a defaults value and a change mask. classId 0 calls
 * BottomSheetAddFilesScreen.headerTitle, and any other value calls
 * FormCheckboxScreenKt.CheckboxRow.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import checkbox.FormCheckboxScreenKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ParamsPassThroughLambda implements Function2 {
    public final int classId;
    public final String headerText;
    /**
     * Passed third in both calls, after the composer and before the change mask.
     */
    public final int defaults;
    public final int changed;

    public ParamsPassThroughLambda(String headerText, int defaults, int changed, int classId) {
        this.classId = classId;
        this.headerText = headerText;
        this.defaults = defaults;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BottomSheetAddFilesScreen.headerTitle(this.headerText, composer, this.defaults, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                FormCheckboxScreenKt.CheckboxRow(this.headerText, (Composer) obj, this.defaults, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
