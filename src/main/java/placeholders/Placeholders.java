/*
 * Exposes one shared placeholder object, set to EmptyCollections.INSTANCE when the class loads.
 */
package placeholders;

import collections.EmptyCollections;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Placeholders {
    public static final Object placeholder;

    static {
        new AtomicReference<>(null);
        placeholder = EmptyCollections.INSTANCE;
    }
}
