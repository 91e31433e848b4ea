/*
 * Mutable flag remembered once by the WebView composable and seeded from the system dark theme.
 */
package webview;

public final class DarkThemeState {
    public boolean darkTheme;
}
