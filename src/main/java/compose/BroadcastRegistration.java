/*
 * Runs the action assigned to the public field whenever n is called. action must be set before
 * then.
 */
package compose;

import f.b_2;
import j4.g_2;
import kotlin.jvm.functions.Function0;

public final class BroadcastRegistration
extends b_2 {
    public Function0 action;

    public BroadcastRegistration(g_2 source) {
        super(source);
    }

    @Override
    public final void n() {
        action.invoke();
    }
}
