/*
 * Builds an int table sized to the number of Platform values, with slot 0 set to 1, for switches
 * over Platform.
 */
package observability;

import app.data.response.Platform;

public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$app$data$response$Platform;

    static {
        int[] is = new int[Platform.values().length];
        // A NoSuchFieldError while touching Platform.Android leaves slot 0 at 0, and the table is
        // still published.
        try {
            Platform platform = Platform.Android;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$response$Platform = is;
    }
}
