/*
 * Immutable holder for one ResourceHandle, whose value BindingMap reads when it builds its map.
 */
package app.registry;

import resource.ResourceHandle;

public final class ServiceWrapper {
    public final ResourceHandle value;

    public ServiceWrapper(final ResourceHandle value) {
        this.value = value;
    }
}
