package pages.bottomSheet;

import dj.c0_2;

import kotlinx.coroutines.Job;

import sj.a_2;

/**
 * Wraps another action. Every branch discards the wrapped result and returns c0_2.a.
 */
public final class DelegatingAction implements a_2 {
    public final int classId;
    public final a_2 action;

    public DelegatingAction(int classId, a_2 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Cases 0 to 3, 7 and default call action with no null check, so a null action throws
            // here.
            case 0:
                this.action.invoke();
                return c0_2.a;
            case 1:
                this.action.invoke();
                return c0_2.a;
            case 2:
                this.action.invoke();
                return c0_2.a;
            case 3:
                this.action.invoke();
                return c0_2.a;
            case 4:
                a_2 action = this.action;
                // Cases 4 and 5 allow a null action, but they cast a non-null result to Job. Any
                // other result type throws.
                Job job = action != null ? (Job) action.invoke() : null;
                return c0_2.a;
            case 5:
                a_2 action2 = this.action;
                Job job2 = action2 != null ? (Job) action2.invoke() : null;
                return c0_2.a;
            case 6:
                a_2 action3 = this.action;
                if (action3 != null) {
                    action3.invoke();
                }
                return c0_2.a;
            case 7:
                this.action.invoke();
                return c0_2.a;
            default:
                this.action.invoke();
                return c0_2.a;
        }
    }
}
