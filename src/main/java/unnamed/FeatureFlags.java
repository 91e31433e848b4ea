package unnamed;

import kotlin.Lazy;

import network.response.CoroutineUtils;

public abstract class FeatureFlags {
    /**
     * The value is computed once, on first read: false, as FormSerializerFactory's case 0 (not in
     * the build) gives it.
     */
    public static final Lazy<Boolean> enabledLazy = CoroutineUtils.lazy(() -> Boolean.FALSE);

    /**
     * The cast requires the lazy value to be a Boolean. Case 0 returns Boolean.FALSE.
     */
    public static final boolean isEnabled() {
        return enabledLazy.getValue().booleanValue();
    }
}
