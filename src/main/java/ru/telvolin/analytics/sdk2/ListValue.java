/*
 * NullableValue wrapping a list of security-provider models and a timestamp. getValue and getItems
 * return the same list, and enabled is always true, since the one constructor sets it so.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public final class ListValue extends NullableValue {
    public final List<SecurityProvidersModel> items;
    public final boolean enabled;
    public final long timestamp;

    public ListValue(List items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
        this.enabled = true;
    }

    @Override
    public final Object getValue() {
        // Returns the list as given, so getValueOrDefault substitutes its default only when the
        // list is null.
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List<SecurityProvidersModel> getItems() {
        return this.items;
    }
}
