/*
 * Replays a close-button composable call with the Composer it is invoked with. It keeps the click
 * callback and changed mask from construction. kind 0 draws the approvals bottom sheet's button,
 * and any other value draws the add-files screen's.
 */
package pages.approvals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.BiCallback;
import callbacks.NodeFactory;

import core.Unit;

import pages.bottomSheet.BottomSheetAddFilesScreen;

public final class CallbackRecomposeWrapper
        implements BiCallback
{
    public final NodeFactory callback;
    public final int changedBase, kind;

    /**
     * The first int is the changed mask and the second the kind, the reverse of how they sit among
     * the fields.
     */
    public CallbackRecomposeWrapper(int i, int kind, NodeFactory callback)
    {
        this.kind = kind;
        this.callback = callback;
        this.changedBase = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        int kind = this.kind;
        // Sets the lowest bit of the stored mask and normalises it with updateChangedFlags before
        // the composable receives it.
        int frameMap = RecomposeScopeImplKt.updateChangedFlags(changedBase | 1);
        ((Integer)obj2).intValue();
        Composer composer = (Composer)obj;
        switch (kind)
        {
            case 0:
                ApprovalsBottomSheetKt.CloseButton(callback, composer, frameMap);
                break;
            default:
                BottomSheetAddFilesScreen.closeButton(callback, composer, frameMap);
        }
        return Unit.INSTANCE;
    }

}
