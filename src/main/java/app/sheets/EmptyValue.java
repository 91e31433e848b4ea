/*
 * A ScreenState with no members; instances differ only by identity.
 */
package app.sheets;

public final class EmptyValue implements ScreenState {
}
