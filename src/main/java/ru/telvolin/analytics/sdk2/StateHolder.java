package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface StateHolder {
    MutableStateFlow<SdkConfig> stateFlow();

    /**
     * Takes a whole new SdkConfig, not a partial change.
     */
    void update(SdkConfig newConfig);
}
