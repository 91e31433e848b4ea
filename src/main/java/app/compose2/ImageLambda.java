/*
 * Captures every argument of one AsyncImageWithPlaceholderRequest call so that Compose can rerun
 * that call when its scope is invalidated. invoke casts the first argument to the Composer and
 * replays the stored values with adjusted change flags.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

import app.files.model.ThemeImageUrl;

import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the composable with the captured arguments.
public final class ImageLambda implements Function2 {
    /**
     * Change bits from the original call. On replay the lowest bit is set before
     * updateChangedFlags, which tells Compose to force the call rather than skip it.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final ThemeImageUrl state;
    public final Integer placeholder;
    public final long tint;
    public final String contentDescription;
    public final float alpha;
    public final Shape shape;
    public final boolean clip;
    public final ContentScale contentScale;

    public ImageLambda(Modifier modifier, ThemeImageUrl themeImageUrl, Integer placeholder, long tint, String contentDescription, float alpha, Shape shape, boolean clip, ContentScale contentScale, int changedFlags) {
        this.modifier = modifier;
        this.state = themeImageUrl;
        this.placeholder = placeholder;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.shape = shape;
        this.clip = clip;
        this.contentScale = contentScale;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The incoming change value is unboxed and discarded. Only the captured flags reach the
        // callee.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Arguments go back in the order they were captured. Any change to the composable's
        // parameter list must be mirrored here, in the fields and in the constructor.
        AsyncImageWithPlaceholderKt.AsyncImageWithPlaceholderRequest(modifier, state, placeholder, tint, contentDescription, alpha, shape, clip, contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
