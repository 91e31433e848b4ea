/*
 * Composable that shows an Android WebView through AndroidView, creating the view with a
 * remembered factory and refreshing it with a remembered update callback. It first works out which
 * of its three parameters changed and skips the body when none did. Otherwise it remembers holder
 * objects per call site, rebuilds the callbacks only when their inputs change, and registers a
 * rerun lambda.
 */
package webview;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class WebViewKt {
    public static final void WebView(final Modifier modifier, final WebSource webSource, final WebViewConfiguration webViewConfiguration, final Composer composer, final int changedFlags, final int defaultFlags) {
        final Composer group = composer.startRestartGroup(70721521);
        // Each parameter owns a bit group in the change flags telling whether it changed since the last composition.
        final int modifierDefault = defaultFlags & 1;
        int dirty;
        Modifier effectiveModifier;
        // Bit 0 of defaultFlags means the caller omitted modifier. Its bits are forced to 6 so it
        // is never compared, and Modifier.Companion is substituted later.
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
            effectiveModifier = modifier;
        }
        else if ((changedFlags & 6) == 0) {
            effectiveModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changedFlags;
        }
        else {
            effectiveModifier = modifier;
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= group.changed(webSource) ? 32 : 16;
        }
        // The configuration bits work the same way, with 256 for changed and 128 for unchanged, as
        // source does with 32 and 16.
        final int flags = (changedFlags & 0x180) == 0 ? dirty | (group.changed(webViewConfiguration) ? 256 : 128) : dirty;
        // Mask 0x93 covers bit 0 and the low bit of each group. If all three parameters are known
        // unchanged, flags is 2 | 16 | 128 = 146 and the body may be skipped.
        if (group.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            group.startDefaults();
            if ((changedFlags & 1) != 0 && !group.getDefaultsInvalid()) {
                group.skipToGroupEnd();
            }
            else {
                effectiveModifier = modifierDefault != 0 ? Modifier.Companion : effectiveModifier;
            }
            group.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(70721521, flags, -1, "controls.webView.WebView (WebView.kt:36)");
            }
            final boolean systemInDarkTheme = DarkThemeKt.isSystemInDarkTheme(group, 0);
            final State sourceState = SnapshotStateKt.rememberUpdatedState(webSource, group, flags >> 3 & 0xE);
            final State configurationState = SnapshotStateKt.rememberUpdatedState(webViewConfiguration, group, flags >> 6 & 0xE);
            // Remembered slots are positional, so these rememberedValue calls must run in the same
            // order on every composition.
            Object rememberedPending = group.rememberedValue();
            final Composer.Companion companion = Composer.Companion;
            if (rememberedPending == companion.getEmpty()) {
                rememberedPending = new PendingState();
                group.updateRememberedValue(rememberedPending);
            }
            final PendingState pendingState = (PendingState)rememberedPending;
            Object rememberedTheme = group.rememberedValue();
            if (rememberedTheme == companion.getEmpty()) {
                final DarkThemeState initialTheme = new DarkThemeState();
                rememberedTheme = initialTheme;
                initialTheme.darkTheme = systemInDarkTheme;
                group.updateRememberedValue(rememberedTheme);
            }
            final DarkThemeState darkThemeState = (DarkThemeState)rememberedTheme;
            final boolean themeChanged = group.changed(systemInDarkTheme);
            // XOR flips the configuration group: known unchanged 128 becomes 256 and known changed
            // 256 becomes 128. Only undecided bits or bit 9 give more than 256 and trigger a fresh
            // comparison.
            final int configurationFlags = flags & 0x380 ^ 0x180;
            // The non-short-circuit | makes each changed call run and record its slot, even after
            // an earlier one has returned true.
            final boolean factoryChanged = themeChanged | (configurationFlags > 256 && group.changed(webViewConfiguration) || (flags & 0x180) == 256) | group.changed(configurationState) | group.changed(sourceState);
            Object factory = group.rememberedValue();
            if (factoryChanged || factory == companion.getEmpty()) {
                factory = new WebViewFactory(systemInDarkTheme, webViewConfiguration, configurationState, sourceState);
                group.updateRememberedValue(factory);
            }
            final Function1 factoryCallback = (Function1)factory;
            final boolean updateChanged = group.changed(systemInDarkTheme) | (flags & 0x70) == 32 | (configurationFlags > 256 && group.changed(webViewConfiguration) || (flags & 0x180) == 256);
            Object update = group.rememberedValue();
            if (updateChanged || update == companion.getEmpty()) {
                final WebViewUpdate updateCallback = new WebViewUpdate(darkThemeState, pendingState, webSource, webViewConfiguration, systemInDarkTheme);
                group.updateRememberedValue(updateCallback);
                update = updateCallback;
            }
            // flags << 3 & 0x70 moves the modifier's bits into AndroidView's second-parameter
            // group, matching modifier as its second argument; for example, unchanged 2 becomes
            // 16.
            AndroidView_androidKt.AndroidView(factoryCallback, effectiveModifier, (Function1)update, group, flags << 3 & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            group.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = group.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier restartModifier = effectiveModifier;
            // The lambda captures the resolved modifier and sets bit 0 through updateChangedFlags,
            // which the defaults step reads to keep that modifier.
            endRestartGroup.updateScope((restartComposer, ignored) -> {
                WebView(restartModifier, webSource, webViewConfiguration, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            });
        }
    }
}
