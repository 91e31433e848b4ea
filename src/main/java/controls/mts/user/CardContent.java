/*
 * Captures every argument of one MTSUserViewKt.MTSUserView call so the call can be run again later
 * with the same stored references. The constructor only copies its arguments into final fields.
 * invoke casts the Composer it receives, rebuilds the four changed masks, and calls MTSUserView
 * with the stored values in their original order, followed by the composer, the masks and the
 * defaults mask. Because no field is reassigned after construction, every invoke repeats the same
 * call.
 */
package controls.mts.user;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.usercard.UserAbsenceModel;
import app.usercard.UserBirthdayModel;

/**
 * Implements Kotlin's two-argument function type; invoke expects a Composer and an Integer, so any
 * other argument types fail the casts with ClassCastException, and a null second argument fails on
 * intValue.
 */
public final class CardContent implements kotlin.jvm.functions.Function2 {

    public final Modifier modifier;

    public final String title;

    public final String subtitle;

    public final String label;

    public final String description;

    public final UserAbsenceModel trans;

    public final UserBirthdayModel callback;

    public final boolean showAbsence;

    public final boolean showBirthday;

    public final NameFormat cornerRadius;

    public final FormLayoutType layout;

    public final kotlin.jvm.functions.Function3 image;

    public final kotlin.jvm.functions.Function3 secondaryImage;

    public final AvatarSize avatarSize;

    public final Color color;

    public final TextStyle titleTextStyle;

    public final TextStyle titleTextColor;

    public final kotlin.Pair uRange;

    public final ButtonLayout horizontalAlignment;

    public final boolean bool;

    public final int titleMaxLines;

    public final kotlin.jvm.functions.Function1 onClick;

    public final kotlin.jvm.functions.Function1 onLongClick;

    public final Shape cardShape;

    public final Color borderColor;

    public final kotlin.jvm.functions.Function1 icon;

    public final Boolean smallIconModifier;

    public final int borderThickness;

    public final float elevation;

    public final Dp spacing;

    public final kotlin.jvm.functions.Function3 content;

    /**
     * Per-parameter change masks for MTSUserView, spread over four ints because Compose packs
     * about ten parameter slots into each int: 31 value parameters at ten per int need four ints.
     */
    public final int changed;

    public final int changed1;

    public final int changed2;

    public final int changed3;

    /**
     * Marks which MTSUserView parameters used their default values; unlike the changed masks, it
     * is forwarded exactly as stored.
     */
    public final int defaults;

    /**
     * Arguments are stored in the same order MTSUserView declares its parameters, so adding or
     * reordering a parameter needs the matching change in the fields, here, and at the call in
     * invoke.
     */
    public CardContent(Modifier modifier, String title, String subtitle, String label, String description, UserAbsenceModel trans, UserBirthdayModel callback, boolean showAbsence, boolean showBirthday, NameFormat cornerRadius, FormLayoutType layout, kotlin.jvm.functions.Function3 image, kotlin.jvm.functions.Function3 secondaryImage, AvatarSize avatarSize, Color color, TextStyle titleTextStyle, TextStyle titleTextColor, kotlin.Pair uRange, ButtonLayout horizontalAlignment, boolean bool, int titleMaxLines, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, Shape cardShape, Color borderColor, kotlin.jvm.functions.Function1 icon, Boolean smallIconModifier, int borderThickness, float elevation, Dp spacing, kotlin.jvm.functions.Function3 content, int changed, int changed1, int changed2, int changed3, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.description = description;
        this.trans = trans;
        this.callback = callback;
        this.showAbsence = showAbsence;
        this.showBirthday = showBirthday;
        this.cornerRadius = cornerRadius;
        this.layout = layout;
        this.image = image;
        this.secondaryImage = secondaryImage;
        this.avatarSize = avatarSize;
        this.color = color;
        this.titleTextStyle = titleTextStyle;
        this.titleTextColor = titleTextColor;
        this.uRange = uRange;
        this.horizontalAlignment = horizontalAlignment;
        this.bool = bool;
        this.titleMaxLines = titleMaxLines;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.cardShape = cardShape;
        this.borderColor = borderColor;
        this.icon = icon;
        this.smallIconModifier = smallIconModifier;
        this.borderThickness = borderThickness;
        this.elevation = elevation;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer container = (androidx.compose.runtime.Composer) composer;
        int itemView = ((Integer) changedArg).intValue();
        // OR-ing in 1 sets the lowest bit of the first mask, which Compose reads as a forced call,
        // so MTSUserView recomposes instead of skipping even when its inputs compare equal; only
        // the first mask carries that bit.
        int view = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The remaining three masks go through the same conversion without the forced bit.
        int secondValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int thirdValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int fourthValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        // Arguments are passed by position: the composer comes right after content, then the four
        // converted masks, then the raw defaults mask, so a mismatch in order shifts every later
        // argument.
        MTSUserViewKt.MTSUserView(this.modifier, this.title, this.subtitle, this.label, this.description, this.trans, this.callback, this.showAbsence, this.showBirthday, this.cornerRadius, this.layout, this.image, this.secondaryImage, this.avatarSize, this.color, this.titleTextStyle, this.titleTextColor, this.uRange, this.horizontalAlignment, this.bool, this.titleMaxLines, this.onClick, this.onLongClick, this.cardShape, this.borderColor, this.icon, this.smallIconModifier, this.borderThickness, this.elevation, this.spacing, this.content, container, view, secondValue, thirdValue, fourthValue, this.defaults);

        // The Kotlin function type must return a value, so Unit is returned; the call matters only
        // for its effect on the composition.
        return kotlin.Unit.INSTANCE;
    }
}
