/*
 * Holds the arguments of one page-switcher composable call and replays them whenever it is invoked
 * with a Composer and an Integer. The kind field is fixed at construction: 0 targets the approvals
 * bottom sheet, any other value targets the add-files screen.
 */
package pages.approvals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.BiCallback;

import core.Unit;

import pages.bottomSheet.BottomSheetAddFilesScreen;

public final class RecomposeWrapper
        implements BiCallback
{
    public final int changedBase, id, kind;
    public final BiCallback first, second;

    /**
     * Parameter order differs from field order. The first int is the page id, the fourth the
     * changed mask, and the fifth the kind.
     */
    public RecomposeWrapper(int i, BiCallback onClose, BiCallback onMenuClick, int i2, int kind)
    {
        this.kind = kind;
        this.id = i;
        this.first = onClose;
        this.second = onMenuClick;
        this.changedBase = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        int kind = this.kind;
        // The stored changed mask gets its lowest bit set, then passes through updateChangedFlags.
        // The result becomes the composable's flags argument.
        int page = id, frameMap = RecomposeScopeImplKt.updateChangedFlags(changedBase | 1);
        ((Integer)obj2).intValue();
        Composer composer = (Composer)obj;
        // kind selects which screen's page switcher is recomposed
        switch (kind)
        {
            case 0:
                ApprovalsBottomSheetKt.SwitchPage(first, second, page, composer, frameMap);
                break;
            default:
                BottomSheetAddFilesScreen.switchPage(first, second, page, composer, frameMap);
        }
        return Unit.INSTANCE;
    }
}
