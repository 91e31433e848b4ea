/*
 * An empty class with no fields and no behaviour beyond its own identity.
 */
package ru.telvolin.analytics.sdk2;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
