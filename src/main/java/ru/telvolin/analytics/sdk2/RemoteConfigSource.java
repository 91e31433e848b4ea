/*
 * Exposes the default and the active remote config data as Flows. It offers three suspending
 * operations, each reporting an MARemoteConfigResult: applying a config object, applying string
 * overrides, and activate.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg;
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigData;
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult;

public interface RemoteConfigSource {
    /**
     * Overrides are plain string-to-string pairs.
     */
    Object applyOverrides(Map<String, String> overrides, Continuation<? super MARemoteConfigResult> continuation);

    Flow<MARemoteConfigData> getDefaultConfig();

    /**
     * The config passed here is named defaultConfig.
     */
    Object applyConfig(MARemoteConfigCfg defaultConfig, Continuation<? super MARemoteConfigResult> continuation);

    Flow<MARemoteConfigData> getActiveConfig();

    Object activate(Continuation<? super MARemoteConfigResult> continuation);
}
