/*
 * Holds the executor, font fetcher, font provider, cache store and font cache given to the
 * constructor in public final fields; the code here only stores them and does no fetching or
 * caching itself.
 */
package app.font;

import cache.FontCache;
import duty.DutyItemRow;
import fetcher.FontFetcher;
import poly.PolyBlock;
import store.CacheStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class FontRequestDispatcher implements AboutAppLoadBlock {

    /**
     * Static logger shared by all instances, registered under the DutyItemRow class name.
     */
    public static final Logger LOGGER = Logger.getLogger(DutyItemRow.class.getName());

    public final Executor executor;
    public final FontFetcher fontFetcher;
    public final PolyBlock fontProvider;
    public final CacheStore cacheStore;
    public final FontCache fontCache;

    public FontRequestDispatcher(
            Executor executor,
            FontFetcher fontFetcher,
            PolyBlock fontProvider,
            CacheStore cacheStore,
            FontCache fontCache
    ) {
        this.executor = executor;
        this.fontFetcher = fontFetcher;
        this.fontProvider = fontProvider;
        this.cacheStore = cacheStore;
        this.fontCache = fontCache;
    }

}
