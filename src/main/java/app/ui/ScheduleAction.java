/*
 * Zero-argument callback that starts an IO coroutine on ContactRepository for a given name, with
 * the kind picking which RequestCoroutine variant runs.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduleAction implements Function0 {
    public final ContactRepository owner;
    public final String name;
    public final int kind;

    public ScheduleAction(ContactRepository owner, String name, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kind 0 maps to variant 6, kind 1 to variant 7, and any other kind, e.g. 5, to variant 8.
        switch(this.kind) {
        case 0:
            AppTask.launchIo(this.owner, new RequestCoroutine(this.owner, this.name, null, 6));
            break;
        case 1:
            AppTask.launchIo(this.owner, new RequestCoroutine(this.owner, this.name, null, 7));
            break;
        default:
            AppTask.launchIo(this.owner, new RequestCoroutine(this.owner, this.name, null, 8));
        }

        return Unit.INSTANCE;
    }
}
