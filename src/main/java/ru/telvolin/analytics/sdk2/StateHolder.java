package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface StateHolder {
    MutableStateFlow<Configuration2> stateFlow();

    /**
     * Takes a whole new Configuration2, not a partial change.
     */
    void update(Configuration2 newConfig);
}
