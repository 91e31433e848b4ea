/*
 * Service type that ServiceLocator holds; callers cast it to its implementation.
 */
package messaging.network;

public interface CallerId {
    /** A lookup's statuses: the caller's tag is in its bucket of the directory, or it isn't. */
    CallerId AnyFound = new CallerId() {
        @Override
        public String toString() {
            return "AnyFound";
        }
    };
    CallerId NotFound = new CallerId() {
        @Override
        public String toString() {
            return "NotFound";
        }
    };
}
