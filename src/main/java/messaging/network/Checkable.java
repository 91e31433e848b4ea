/*
 * Single-method contract that reports whether the implementer is currently enabled.
 */
package messaging.network;

public interface Checkable {
    boolean isEnabled();
}
