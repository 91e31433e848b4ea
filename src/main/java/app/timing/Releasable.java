/*
 * Declares isAvailable and release, each answering with a boolean.
 */
package app.timing;

public interface Releasable {
    boolean isAvailable();

    boolean release();
}
