/*
 * Service type that ServiceLocator holds; callers cast it to its implementation.
 */
package messaging.network;

public interface ObservabilityService {
}
