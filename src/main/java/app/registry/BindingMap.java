/*
 * Keeps a class-keyed HashMap of bindings; bindProvider and bindFactory add or replace the entry
 * for a class.
 */
package app.registry;

import java.util.HashMap;
import java.util.Set;

import binding.AvailabilityLambda;
import binding.EmployeeRepository;

public final class BindingMap {
    public final HashMap bindings;

    public BindingMap(final Set set) {
        this.bindings = new HashMap<>();
        // Every wrapper goes under the same key, RegisteredService.class, so each put replaces the
        // previous one and the map ends with at most one entry. An empty set leaves the map empty.
        for (final ServiceWrapper next : (Set<ServiceWrapper>) set) {
            final HashMap bindings = this.bindings;
            bindings.put(RegisteredService.class, next.value);
        }
    }

    public void bindProvider(final Class clazz, final AvailabilityLambda provider) {
        this.bindings.put(clazz, provider);
    }

    public void bindFactory(final Class clazz, final EmployeeRepository factory) {
        this.bindings.put(clazz, factory);
    }

    public BindingMap(final int n) {
        // Only n == 2 uses the default capacity; every other n gets initial capacity 3, and both
        // start empty.
        switch (n) {
            default:
                this.bindings = new HashMap<>(3);
                break;
            case 2:
                this.bindings = new HashMap<>();
                break;
        }
    }
}
