/*
 * Reports two boxed Boolean flags, allowed and blocked, so either may be null.
 */
package app.ui;

public interface FlagSource {
    Boolean isAllowed();

    Boolean isBlocked();
}
