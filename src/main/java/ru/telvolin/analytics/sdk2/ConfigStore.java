package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ConfigStore {

    public static final class Defaults {
        /**
         * Fills in isNew false and fetchRemote true and forwards the caller's continuation
         * unchanged.
         */
        public static Object fetchDefault(ConfigStore configStore, WebSessionQuerySuspend webSessionQuerySuspend) {
            return configStore.getOrCreateSession(false, true, webSessionQuerySuspend);
        }
    }

    Integer findIdByKey(String deviceId, String key);

    Object getOrCreate(boolean isNew, Continuation<? super Session> continuation);

    Object getOrCreateSession(boolean isNew, boolean fetchRemote, kotlin.coroutines.Continuation continuation);

    StateFlow<Session> observeConfig();
}
