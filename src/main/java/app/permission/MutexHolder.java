/*
 * Holds a single PermissionManager reference, fixed at construction, and exposes nothing else.
 */
package app.permission;

public final class MutexHolder {
    public final PermissionManager delegate;

    public MutexHolder(PermissionManager delegate) {
        this.delegate = delegate;
    }
}
