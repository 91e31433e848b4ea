/*
 * Builds a lookup table with one slot per LoadStatus constant, filled once when the class is first
 * loaded.
 */
package messaging.network;

// Maps LoadStatus constants to the case indexes of switch statements over them
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$messaging$network$LoadStatus;

    static {
        int[] is = new int[LoadStatus.values().length];
        try {
            LoadStatus loading = LoadStatus.Loading;
            // Only slot 0 is set to 1 and all other slots stay 0; a NoSuchFieldError leaves the
            // whole table at 0.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$messaging$network$LoadStatus = is;
    }
}
