/*
 * Holds one shared ConfigProvider, built at class load by CoroutineUtils.lazy from
 * ValueFactory(1).
 */
package webview;

import factories.ValueFactory;
import network.response.CoroutineUtils;
import providers.ConfigProvider;

public abstract class SharedState {
    public static final ConfigProvider stateFlow = CoroutineUtils.lazy(new ValueFactory(1));
}
