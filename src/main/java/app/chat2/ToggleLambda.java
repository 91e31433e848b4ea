/*
 * Replays ChatButton on recomposition, passing the six captured arguments in constructor order,
 * then the composer, the updated changed mask and extraFlags.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

/**
 * Recompose callback for the chat button composable.
 */
public final class ToggleLambda implements sj.n_2 {
    public final int mode;
    public final long startOffset;
    public final long endOffset;
    public final boolean enabled;
    public final boolean active;
    public final sj.a_2 style;
    public final int changedFlags;
    public final int extraFlags;

    public ToggleLambda(int mode, long startOffset, long endOffset, boolean enabled,
            boolean active, sj.a_2 style, int changedFlags, int extraFlags) {
        this.mode = mode;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.enabled = enabled;
        this.active = active;
        this.style = style;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object c, Object m) {
        Composer composer = (Composer) c;
        ((Integer) m).getClass();
        // Only changedFlags gets bit 0 set and goes through updateChangedFlags, while extraFlags
        // reaches ChatButton unchanged; stored values 2 and 8 arrive as updateChangedFlags(3) and
        // 8.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ChatScreenKt.ChatButton(mode, startOffset, this.endOffset, enabled, active, style, composer, updatedFlags, extraFlags);
        return c0_2.a;
    }
}
