/*
 * Builds a table sized to the number of Direction values, with slot 0 holding 1 and slot 1 holding
 * 2 and every other slot left at 0; each store sits in a try that ignores NoSuchFieldError.
 */
package app.ui;

import app.forms.Direction;

public abstract class DirectionSwitchTable {
    public static final int[] $SwitchMap$app$forms$Direction;

    static {
        int[] mapping = new int[Direction.values().length];
        try {
            Direction direction = Direction.Down;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.Down;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$forms$Direction = mapping;
    }
}
