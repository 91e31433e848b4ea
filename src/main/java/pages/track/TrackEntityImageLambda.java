/*
 * Two Compose bodies around a TrackEntityModel. Kind 0 draws the entity image as an ImageStroke
 * whose inner content is a remembered ContentLambda2 over the same state. Any other kind calls
 * TrackScreenKt.TrackEntityImage again with updated flags.
 */
package pages.track;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import controls.mts.ContentLambda2;

import controls.mts.user.MTSUserViewKt;

import controls.screen.Dimens;

import dj.c0_2;

import sj.n_2;

import track.coroutines.TrackEntityModel;

public final class TrackEntityImageLambda implements n_2 {
    public final int kind;
    public final TrackEntityModel state;
    public final int changedFlags;

    public TrackEntityImageLambda(TrackEntityModel state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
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
                // shouldExecute gets whether the low two flag bits differ from 2. For intValue 2
                // that is false and the composer may skip to the group end; for 0 or 3 it is true
                // and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are opened and closed only while a trace is in progress, which
                    // keeps start and end paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1128664198, intValue, -1, "pages.track.TrackEntityImage.<anonymous> (TrackScreen.kt:125)");
                    }
                    // The size comes from Dimens.entityImageSize and the second argument from
                    // Dimens.entityImageSpacing. The inner lambda gets the same state and
                    // changedFlags with its own kind, 4.
                    MTSUserViewKt.ImageStroke(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dimens.entityImageSize), Dimens.entityImageSpacing, ComposableLambdaKt.rememberComposableLambda(-1255888053, true, new ContentLambda2(state, changedFlags, 4), composer, 54), composer, 438);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return c0_2.a;
            default:
                // The caller's Integer is unboxed and ignored here; only the captured flags, with
                // bit 0 set, are passed on.
                integer.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackScreenKt.TrackEntityImage(state, composer, updateChangedFlags);
                return c0_2.a;
        }
    }
}
