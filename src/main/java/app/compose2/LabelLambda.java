/*
 * Stores every argument of one AsyncImageWithPlaceholder call, including the title, subtitle, icon
 * and click handler, so that Compose can rerun it when its scope is invalidated. invoke casts the
 * first argument to the Composer, discards the incoming change value, and replays the stored
 * arguments with two change words and a separate flags value.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the composable with the captured arguments and change flags.
public final class LabelLambda implements Function2 {
    /**
     * First change word. On replay it gets the lowest bit set, which forces the call.
     */
    public final int changedFlagsA;
    /**
     * Second change word. It goes through updateChangedFlags without the extra bit, because the
     * force bit lives only in the first word.
     */
    public final int changedFlagsB;
    /**
     * Passed to the callee exactly as captured, with no updateChangedFlags step.
     */
    public final int flags;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Integer icon;
    public final long tint;
    public final String contentDescription;
    public final float alpha;
    public final Shape shape;
    public final boolean clip;
    public final ContentScale contentScale;
    public final Function0 onClick;

    public LabelLambda(Modifier modifier, String title, String subtitle, Integer icon, long tint, String contentDescription, float alpha, Shape shape, boolean clip, ContentScale contentScale, Function0 onClick, int changedFlagsA, int changedFlagsB, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.shape = shape;
        this.clip = clip;
        this.contentScale = contentScale;
        this.onClick = onClick;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Argument order must match the callee's parameter list exactly. Swapping title and
        // subtitle, both Strings, would still compile but show the wrong text.
        AsyncImageWithPlaceholderKt.AsyncImageWithPlaceholder(modifier, title, subtitle, icon, tint, contentDescription, alpha, shape, clip, contentScale, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlagsB), flags);
        return Unit.INSTANCE;
    }
}
