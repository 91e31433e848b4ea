/*
 * Immutable AboutAppRefreshBlock pairing a String name with a Long value that may be null.
 */
package app.net;

public final class NamedValue implements AboutAppRefreshBlock {
    public final String name;
    public final Long value;

    public NamedValue(String name, Long l) {
        this.name = name;
        this.value = l;
    }
}
