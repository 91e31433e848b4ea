/*
 * Supplies a CachingLoggerFactory from a() and a ViewModelScope built with 11 from c(). Both are
 * created once per provider and returned on every call.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;

import messaging.scope.ViewModelScope;

public final class NopServiceProvider implements or.b_2 {

    public final CachingLoggerFactory loggerFactory = new CachingLoggerFactory();
    public final ViewModelScope markerFactory;

    public NopServiceProvider() {
        // Created and dropped right away.
        new ConcurrentHashMap<>();
        markerFactory = new ViewModelScope(11);
    }

    @Override
    public lr.a_2 a() {
        return loggerFactory;
    }

    @Override
    public or.a_2 c() {
        return markerFactory;
    }

    @Override
    public String b() {
        // Has no version string to report, so it throws on every call.
        throw new UnsupportedOperationException();
    }

}
