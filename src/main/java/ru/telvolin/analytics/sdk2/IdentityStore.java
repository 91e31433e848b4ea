/*
 * Exposes identity, device and session data. Two flows publish install-referrer maps and the
 * current session, and two plain getters return strings. The other methods are suspend functions;
 * seen from Java they take a Continuation and return Object, which is either the result or the
 * coroutine suspension marker.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface IdentityStore {
    /**
     * A MutableSharedFlow, so holders of this interface can emit referrer maps as well as collect
     * them.
     */
    MutableSharedFlow<Map<String, String>> getInstallReferrerFlow();
    String getUserAgent();
    String getVendorService();
    /**
     * A StateFlow always holds a current value, so a collector gets the latest session at once.
     */
    StateFlow<SessionData> sessionData();
    Object getPerformanceMetrics(kotlin.coroutines.Continuation<? super Map<String, Object>> continuation);
    Object getScreenData(kotlin.coroutines.Continuation<? super ScreenData> identityState);
    Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object getFingerprintTests(kotlin.coroutines.Continuation<? super FingerprintTests> identityRequest);
    Object getInitType(kotlin.coroutines.Continuation<? super InstallState> continuation);
    Object getEventParams(boolean includeMfid, kotlin.coroutines.Continuation<? super Map<String, Object>> continuation);
    Object getMeta(String authState, kotlin.coroutines.Continuation<? super InternalMeta> continuation);
    Object getAppSetId(kotlin.coroutines.Continuation<? super String> identity);
    Object getInstallations(kotlin.coroutines.Continuation<? super List<InstallationInfo>> continuation);
}
