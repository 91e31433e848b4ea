package app.ui;

import androidx.lifecycle.Lifecycle;

// Maps Lifecycle.Event ordinals to the case indexes of switches over Lifecycle.Event.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] values = new int[Lifecycle.Event.values().length];
        try {
            // Only ON_RESUME gets a case; other events stay 0 and take the default branch.
            values[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = values;
    }
}
