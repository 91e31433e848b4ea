/*
 * Sets DEFAULT_LIMIT to zero and, when the class loads, registers a new ServiceProviderFactory
 * with CoroutineUtils.
 */
package app.net;

import app.servicedesk2.ServiceProviderFactory;

import network.response.CoroutineUtils;

public abstract class ConfigDefaults {
    public static final int DEFAULT_LIMIT;

    static {
        DEFAULT_LIMIT = 0;
        CoroutineUtils.register(new ServiceProviderFactory(11));
    }
}
