/*
 * Compose callback that calls Content again on the captured TrackCommentBottomSheet, passing the
 * flags captured at creation.
 */
package pages.track;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentRefresher implements Function2<Object, Object, Object> {
    /**
     * Picks a branch, but both branches make the same call, so any value behaves the same.
     */
    public final int kind;
    public final TrackCommentBottomSheet holder;
    public final int changedFlags;

    public ContentRefresher(TrackCommentBottomSheet holder, int changedFlags, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is ORed into the captured flags and the result is normalised by
                // updateChangedFlags; the caller's Integer is unboxed and ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                holder.Content(composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                holder.Content(composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
