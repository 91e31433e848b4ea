/*
 * Marker type that adds no members beyond those of BundleListener.
 */
package messaging.network;

public interface AuthListener extends BundleListener {
}
