/*
 * Replays one call to MTSUserViewKt.Content that ran inside a row, capturing the RowScope receiver
 * together with the avatar size, layout, texts, colour, text styles, line limit, spacing and
 * content lambda. invoke casts the Composer, rebuilds two changed masks with the forced bit set
 * only on the first, and passes everything back in stored order.
 */
package controls.mts.user;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

public final class RowItemContent implements kotlin.jvm.functions.Function2 {

    /**
     * The RowScope the original call ran in; Content takes it as its first argument, so the
     * replayed content is laid out in the same row.
     */
    public final androidx.compose.foundation.layout.RowScope $receiver;

    public final AvatarSize avatarSize;

    public final FormLayoutType layout;

    public final String title;

    public final String subtitle;

    public final Color color;

    public final TextStyle titleTextStyle;

    public final TextStyle titleTextColor;

    public final int titleMaxLines;

    public final Dp spacing;

    public final kotlin.jvm.functions.Function3 content;

    public final int changed;

    public final int changed1;

    public RowItemContent(androidx.compose.foundation.layout.RowScope $receiver, AvatarSize avatarSize, FormLayoutType layout, String title, String subtitle, Color color, TextStyle titleTextStyle, TextStyle titleTextColor, int titleMaxLines, Dp spacing, kotlin.jvm.functions.Function3 content, int changed, int changed1) {
        this.$receiver = $receiver;
        this.avatarSize = avatarSize;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.titleTextStyle = titleTextStyle;
        this.titleTextColor = titleTextColor;
        this.titleMaxLines = titleMaxLines;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer container2 = (androidx.compose.runtime.Composer) composer;
        int container = ((Integer) changedArg).intValue();
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Counting the receiver, Content has eleven parameter slots, more than one int's ten, so a
        // second mask is carried; it is converted without the forced bit.
        int secondValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        MTSUserViewKt.Content(this.$receiver, this.avatarSize, this.layout, this.title, this.subtitle, this.color, this.titleTextStyle, this.titleTextColor, this.titleMaxLines, this.spacing, this.content, container2, value, secondValue);

        return kotlin.Unit.INSTANCE;
    }
}
