/*
 * Contract for objects that report a String identifier through getId.
 */
package app.forms;

public interface Identifiable {
    String getId();
}
