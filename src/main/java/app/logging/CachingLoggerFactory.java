/*
 * Hands out one QueueingLogger per name, and all of these loggers share a single event queue.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class CachingLoggerFactory implements lr.a_2 {

    public final ConcurrentHashMap loggers = new ConcurrentHashMap();

    public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();

    public volatile boolean nopMode = false;

    /**
     * Synchronized, so two threads asking for the same new name cannot both create a logger.
     * nopMode is read at creation, so changing it affects only loggers made afterwards.
     */
    @Override
    public synchronized lr.b_2 a(String name) {
        QueueingLogger logger = (QueueingLogger) loggers.get(name);
        if (logger == null) {
            logger = new QueueingLogger(name, eventQueue, nopMode);
            loggers.put(name, logger);
        }
        return logger;
    }

}
