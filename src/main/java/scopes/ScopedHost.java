/*
 * Joins ScopedContext with ik.d_2 without adding members.
 */
package scopes;

public interface ScopedHost extends ik.d_2, ScopedContext {
}
