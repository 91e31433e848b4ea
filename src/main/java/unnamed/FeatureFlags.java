package unnamed;

import core.ConfigProvider;

import network.response.CoroutineUtils;

public abstract class FeatureFlags {
    /**
     * The value is computed once, on first read. Factory case 0 supplies it.
     */
    public static final ConfigProvider enabledLazy = CoroutineUtils.lazy(new FormSerializerFactory(0));

    /**
     * The cast requires the lazy value to be a Boolean. Case 0 returns Boolean.FALSE.
     */
    public static final boolean isEnabled() {
        return ((Boolean) enabledLazy.getValue()).booleanValue();
    }
}
