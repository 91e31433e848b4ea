package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Suspending members return Object, meaning the value or the suspension marker, and take the
 * caller's continuation.
 */
public interface IdentityStore {
    /**
     * The flow is mutable, so holders can emit install referrer values as well as collect them.
     */
    MutableSharedFlow getInstallReferrerFlow();
    String getIdentityId();
    String getDeviceId();
    StateFlow<SessionData> observeState();
    Object loadState(kotlin.coroutines.Continuation continuation);
    Object saveState(kotlin.coroutines.Continuation identityState);
    Object saveRecord(IdentityRecord identityRecord);
    Object saveRequest(kotlin.coroutines.Continuation identityRequest);
    Object removeRecord(IdentityRecord identityRecord);
    Object updateFlag(boolean requestInProgress, kotlin.coroutines.Continuation continuation);
    Object storeValue(String value, kotlin.coroutines.Continuation continuation);
    Object saveIdentity(kotlin.coroutines.Continuation identity);
    Object clearIdentity(kotlin.coroutines.Continuation continuation);
}
