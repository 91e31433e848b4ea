/*
 * A ViewState subtype exposing ContentStateHolder.instance as the shared constant defaultState.
 */
package app.sheets;

public interface ScreenState extends ViewState {
    public static final ContentStateHolder defaultState = ContentStateHolder.instance;
}
