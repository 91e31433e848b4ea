/*
 * Wraps a sheet-closing action as a no-argument Kotlin function. Variant 0 dismisses the sheet and
 * then runs the sheet content's onClose callback; any other variant only dismisses it.
 */
package pages.ppinfo;

import camera.CameraPresence;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public final int variant;
    public final GenericContentSheet sheet;

    public CallbackAction(GenericContentSheet sheet, int variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    GenericContentSheet genericContentSheet = this.sheet;

                    // Dismissal is requested before onClose runs, so the callback runs after the
                    // sheet has been asked to close.
                    CameraPresence.dismiss(genericContentSheet);
                    genericContentSheet.content.onClose.invoke();
                    break;
                }
            default:
                CameraPresence.dismiss(this.sheet);
                break;
        }

        // Kotlin callers of a Function0 expect Unit as the result.
        return Unit.INSTANCE;
    }
}
