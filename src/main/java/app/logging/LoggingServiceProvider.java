/*
 * Supplies fixed services: a NoOpLoggerFactory from a(), a BannerTypeCompanion built with 18 from
 * c(), and a constant version string from b(). Each getter returns the same instance on every
 * call.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;

import banner.BannerTypeCompanion;

public final class LoggingServiceProvider implements or.b_2 {

    public final NoOpLoggerFactory loggerFactory = new NoOpLoggerFactory();
    public final BannerTypeCompanion markerFactory;

    public LoggingServiceProvider() {
        // Created and dropped right away.
        new ConcurrentHashMap<>();
        markerFactory = new BannerTypeCompanion(18);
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
        return "2.0.99";
    }

}
