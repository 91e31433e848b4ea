/*
 * Supplies one of two values from a MainActivity on each call: selector 0 yields the root content
 * view, and any other selector yields the current condition-state Boolean.
 */
package app.tasks2;

import activities.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewSupplier implements Function0 {
    public final int selector;
    public final MainActivity activity;

    public ActivityViewSupplier(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Boolean value;
        switch (this.selector) {
            default: {
                value = this.activity.getConditionState().getValue();
                // Unboxing here makes a null state value throw NullPointerException instead of
                // being returned.
                value.booleanValue();
                return value;
            }
            case 0: 
        }
        return this.activity.findViewById(android.R.id.content);
    }
}
