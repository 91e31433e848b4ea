/*
 * A static CompositionLocal whose default value comes from a ProviderFactory built with 26.
 * Because it is static, changing the provided value recomposes the whole provided content rather
 * than only the places that read it.
 */
package theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.config.ProviderFactory;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal localValue = CompositionLocalKt.staticCompositionLocalOf(new ProviderFactory(26));
}
