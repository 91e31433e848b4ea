/*
 * Builds a cache store on the running thread, passes it to BannerSwitchMaps setup and to the host,
 * then sets done and wakes threads waiting on this task.
 */
package app.init;

import android.app.Application;

import cache.CacheConfig;
import cache.CacheStore;

public final class CacheInitTask implements Runnable {
    public final CacheConfig config;
    public final Application application;
    public boolean done;
    public final BannerSwitchMaps host;

    public CacheInitTask(BannerSwitchMaps host, CacheConfig config, Application application) {
        this.host = host;
        this.config = config;
        this.application = application;
    }

    /**
     * Synchronized because notifyAll needs this object's monitor; done is set first so that
     * waiters rechecking it see true.
     */
    public synchronized void run() {
        CacheStore store = new CacheStore(this.config, this.application);
        BannerSwitchMaps.setup(BannerSwitchMaps.instance, store, this.application, this.config);
        this.host.cacheStore = store;
        this.done = true;
        ((Object) this).notifyAll();
    }
}
