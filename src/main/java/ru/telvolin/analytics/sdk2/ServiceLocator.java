/*
 * Hands out the SDK's storage and state components and its database, and runs a suspending block
 * through runWithDependencies.
 */
package ru.telvolin.analytics.sdk2;

import ru.telvolin.analytics.sdk2.persistence.AnalyticsDatabase;

public interface ServiceLocator {
    SessionDataSource getTrackerState();

    /**
     * Go by the return type rather than the getter name: this returns a SessionRemovedEventStore.
     */
    SessionRemovedEventStore getRemoteConfigDao();

    EventStorage getRepository();

    AnalyticsDatabase getDatabase();

    EcommerceEventDao getEventDao();

    ConfigStorage getSettings();

    DataCacheRepository getEnricher();

    BatchWriter getSessionDao();

    EventBatchStore getInstallData();

    ChunkWriter getEcommerceDao();

    /**
     * Both the block and the result are untyped, so callers must cast.
     */
    Object runWithDependencies(kotlin.jvm.functions.Function1 block, kotlin.coroutines.Continuation continuation);
}
