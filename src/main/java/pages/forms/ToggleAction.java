/*
 * Runs one of two guarded actions, chosen by kind, and the boolean condition picks the path within
 * each. For kind 0, a true condition hands target to an optional callback, and a false one
 * launches an ActionCoroutine on target as a FormFileItem. For any other kind, a true condition
 * sets a MutableState to true, and a false one runs a stored action.
 */
package pages.forms;

import androidx.compose.runtime.MutableState;

import actions.ActionCoroutine;
import app.forms.FormFileItem;
import app.forms.TabItem;

public final class ToggleAction implements sj.a_2 {
    public final int kind;
    public final boolean condition;
    /**
     * callback is held as dj.e_2. invoke casts it to sj.k_2 for kind 0 and to sj.a_2 otherwise.
     */
    public final dj.e_2 callback;
    public final Object target;

    public ToggleAction(boolean z, dj.e_2 lambdaHolder, Object obj, int i) {
        this.kind = i;
        this.condition = z;
        this.callback = lambdaHolder;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                sj.k_2 valueCallback = (sj.k_2) this.callback;
                TabItem item = (TabItem) this.target;
                // When condition is true, a null callback makes this step do nothing. When it is
                // false, target must be a FormFileItem, or the cast below throws
                // ClassCastException.
                if (this.condition) {
                    if (valueCallback != null) {
                        valueCallback.invoke(item);
                    }
                } else {
                    FormFileItem field = (FormFileItem) item;
                    field.getClass();
                    field.launch(new ActionCoroutine(field, null, 8));
                }
                return dj.c0_2.a;
            default:
                boolean z = this.condition;
                sj.a_2 action = (sj.a_2) this.callback;
                MutableState mutableState = (MutableState) this.target;
                if (z) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    // action is invoked without a null check, so it must be non-null whenever
                    // condition is false.
                    action.invoke();
                }
                return dj.c0_2.a;
        }
    }
}
