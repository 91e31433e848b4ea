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
    Object loadState(ContinuationImpl continuation);
    Object saveState(AddParametersContinuation identityState);
    Object saveRecord(IdentityRecord identityRecord);
    Object saveRequest(SendFingerprintTestEventContinuation identityRequest);
    Object removeRecord(IdentityRecord identityRecord);
    Object updateFlag(boolean requestInProgress, ContinuationImpl continuation);
    Object storeValue(String value, ContinuationImpl continuation);
    Object saveIdentity(FetchAndSaveConfigContinuation identity);
    Object clearIdentity(ContinuationImpl continuation);
}
