/*
 * Adapts a stored no-argument action to a Function0 whose null handling depends on classId.
 */
package pages.bottomSheet;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function0;

/**
 * Wraps another action. Every branch discards the wrapped result and returns Unit.INSTANCE.
 */
public final class DelegatingAction implements Function0 {
    /**
     * Picks the branch: 4, 5 and 6 tolerate a null action, while 0 to 3, 7 and any other value
     * call it directly and throw NullPointerException when it is null.
     */
    public final int classId;
    public final Function0 action;

    public DelegatingAction(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                Function0 action = this.action;
                // Casts the action's result to Job, so a non-null result that is not a Job throws
                // ClassCastException; case 5 does the same.
                Job job = action != null ? (Job) action.invoke() : null;
                return Unit.INSTANCE;
            case 5:
                Function0 action2 = this.action;
                Job job2 = action2 != null ? (Job) action2.invoke() : null;
                return Unit.INSTANCE;
            case 6:
                Function0 action3 = this.action;
                // Unlike cases 4 and 5, no cast is applied here, so the action may return any
                // type.
                if (action3 != null) {
                    action3.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
