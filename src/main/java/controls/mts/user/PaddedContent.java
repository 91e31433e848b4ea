/*
 * Stores the arguments of one MTSUserViewKt.ImageStroke call and replays it when invoked with a
 * Composer. The width, height, stroke width and content lambda pass through unchanged, and the
 * changed mask is rebuilt with the forced bit set.
 */
package controls.mts.user;

public final class PaddedContent implements kotlin.jvm.functions.Function2 {

    public final float width;

    public final float height;

    public final float strokeWidth;

    public final kotlin.jvm.functions.Function3 content;

    public final int changed;

    public PaddedContent(float width, float height, float strokeWidth, kotlin.jvm.functions.Function3 content, int changed) {
        this.width = width;
        this.height = height;
        this.strokeWidth = strokeWidth;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer container = (androidx.compose.runtime.Composer) composer;
        int value = ((Integer) changedArg).intValue();
        // A single mask is enough because ImageStroke's four value parameters fit in one int;
        // setting bit 0 forces the call to run rather than skip.
        int intValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MTSUserViewKt.ImageStroke(this.width, this.height, this.strokeWidth, this.content, container, intValue);

        return kotlin.Unit.INSTANCE;
    }
}
