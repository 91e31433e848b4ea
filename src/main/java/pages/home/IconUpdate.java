/*
 * Restart lambda that replays one HomeScreenHeaderKt.Icon call with its stored icon, flag, two
 * colours, modifier and click callback when Compose reruns the scope.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconUpdate implements Function2 {
    public final int icon;
    public final boolean enabled;
    public final long primaryColor;
    public final Modifier modifier;
    public final long secondaryColor;
    public final Function0 onClick;
    public final int changed;
    /**
     * The default-argument mask is passed through unchanged, unlike changed, which is adjusted on
     * every replay.
     */
    public final int defaults;

    public IconUpdate(int icon, boolean enabled, long primaryColor, Modifier modifier, long secondaryColor, Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.modifier = modifier;
        this.secondaryColor = secondaryColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the force bit so the replay is not skipped; the Integer argument from
        // Compose is only type-checked.
        HomeScreenHeaderKt.Icon(this.icon, this.enabled, this.primaryColor, this.modifier, this.secondaryColor, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
