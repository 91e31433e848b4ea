/*
 * Session store contract that mixes suspend calls with a blocking id lookup and an observable
 * StateFlow of Session. The suspend calls take a Continuation and return Object. Defaults supplies
 * a fixed-argument entry to getOrCreateSession.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ConfigStore {

    public static final class Defaults {
        /**
         * Fills in forEvent false and system true and forwards the caller's continuation
         * unchanged.
         */
        public static Object fetchDefault(ConfigStore configStore, Continuation<? super Session> continuation) {
            return configStore.getOrCreateSession(false, true, continuation);
        }
    }

    Integer findIdByKey(String sessionId, String deeplinkRoute);

    Object setForeground(boolean isForeground, Continuation<? super Unit> continuation);

    Object getOrCreateSession(boolean forEvent, boolean system, Continuation<? super Session> continuation);

    StateFlow<Session> observeConfig();
}
