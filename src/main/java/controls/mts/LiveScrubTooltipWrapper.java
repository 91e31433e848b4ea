/*
 * Restart lambda for liveScrubTooltip. When invoked with a Composer, it calls that function again
 * with the content, visibility, modifier, color and click handler captured at construction. It
 * ignores its second argument and uses the stored changed flags instead.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveScrubTooltipWrapper implements Function2 {
    public final MTSLiveScrubTooltipState $content;
    public final boolean $visible;
    public final Modifier $modifier;
    public final long $contentColor;
    public final Function0 $onClick;
    /**
     * The caller's changed flags are saved here so a recomposition of this scope passes them
     * through again.
     */
    public final int $$changedFlags;

    public LiveScrubTooltipWrapper(MTSLiveScrubTooltipState content, boolean visible, Modifier modifier, long contentColor, Function0 onClick, int changedFlags) {
        $content = content;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$contentColor = contentColor;
        this.$onClick = onClick;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // OR-ing in 1 sets the lowest bit, which under Compose's changed-flags convention forces
        // the body to run instead of being skipped. updateChangedFlags then adapts the flags for
        // the restarted call.
        MTSLiveScrubTooltipKt.liveScrubTooltip($content, $visible, this.$modifier, $contentColor, $onClick, $composer, RecomposeScopeImplKt.updateChangedFlags($$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
