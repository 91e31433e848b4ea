/*
 * Two Compose bodies for a relation image built from a ThemeImageUrl and a title. Kind 0 draws an
 * ImageStroke whose inner content is a remembered ScreenContentLambda over the same data, flags
 * and title. Kind 1 calls TrackEntityRelationImage again with updated flags. Which constructor is
 * used fixes the kind.
 */
package pages.track;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.files.model.ThemeImageUrl;

import controls.mts.ScreenContentLambda;

import controls.mts.user.MTSUserViewKt;

import dj.c0_2;

import sj.n_2;

public final class TrackEntityRelationImageLambda implements n_2 {
    public final int kind;
    public final ThemeImageUrl data;
    public final int changedFlags;
    public final String title;

    /**
     * The parameter order (data, int, String) picks kind 0, the drawing body; for example new
     * TrackEntityRelationImageLambda(d, 6, t) yields kind 0.
     */
    public TrackEntityRelationImageLambda(ThemeImageUrl data, int changedFlags, String title) {
        this.kind = 0;
        this.data = data;
        this.changedFlags = changedFlags;
        this.title = title;
    }

    /**
     * The order (data, String, int) picks kind 1, the body that calls again. Swapping the last two
     * arguments changes the behaviour, not just the field values.
     */
    public TrackEntityRelationImageLambda(ThemeImageUrl data, String title, int changedFlags) {
        this.kind = 1;
        this.data = data;
        this.title = title;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o1;
        Integer integer = (Integer) o2;
        switch (kind) {
            case 0:
                int intValue = integer;
                // The body runs unless the low two flag bits equal 2 and the composer allows
                // skipping; intValue 2 gives a false first argument and 3 gives true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2076100555, intValue, -1, "pages.track.TrackEntityRelationImage.<anonymous> (TrackEntityRelations.kt:174)");
                    }
                    // The modifier size is largeSpacing and the second argument is smallSpacing,
                    // both from TrackEntityRelationsKt; the inner lambda gets kind 5.
                    MTSUserViewKt.ImageStroke(SizeKt.size_3ABfNKs(Modifier.Companion_2, TrackEntityRelationsKt.largeSpacing), TrackEntityRelationsKt.smallSpacing, ComposableLambdaKt.rememberComposableLambda(1034697988, true, new ScreenContentLambda(data, changedFlags, title, 5), composer, 54), composer, 438);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return c0_2.a;
            default:
                integer.intValue();
                // The caller's Integer is ignored; bit 0 is set on the captured flags, which are
                // normalised and passed on with data and title.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityRelationsKt.TrackEntityRelationImage(data, title, composer, updateChangedFlags);
                return c0_2.a;
        }
    }
}
