/*
 * Replays one of two card-header composables. The constructor taking an Integer icon and a String
 * value sets id 0 and leads to FormCardHeaderWithBadge; the other sets id 1 and leads to
 * FormCardHeader. Fields typed Object or Function hold either shape, and invoke casts them back by
 * id, so each field's real type depends on which constructor ran.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import core.Function;
import core.Unit;

import functions.ComposableFunction3;
import functions.NodeFactory;
import functions.SuspendFunction2;
import functions.ValueCallback2;

public final class TextLambda implements SuspendFunction2 {
    public final int $$r8$classId;
    public final int $$changed;
    public final int $$default;
    /**
     * Integer from the id 0 constructor, or ComposableFunction3 from the id 1 constructor.
     */
    public final Object $rightIcon;
    public final String $title;
    public final TextStyle $titleTextStyle;
    /**
     * NodeFactory for id 0 or ComposableFunction3 for id 1, both held through the shared Function
     * type.
     */
    public final Function $trailing;
    public final Modifier $unused;
    /**
     * String for id 0, ValueCallback2 for id 1.
     */
    public final Object $value;
    public final int $valueColor;

    public TextLambda(Modifier modifier, String title, TextStyle titleTextStyle, int valueColor, Integer rightIcon, String value, NodeFactory trailing, int changed, int defaultFlags) {
        // The id is fixed by the constructor chosen, and all fields are final, so the casts in
        // invoke always match the stored types.
        this.$$r8$classId = 0;
        this.$unused = modifier;
        this.$title = title;
        this.$titleTextStyle = titleTextStyle;
        this.$valueColor = valueColor;
        this.$rightIcon = rightIcon;
        this.$value = value;
        this.$trailing = trailing;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    /**
     * Both branches set bit 0 of $$changed before updateChangedFlags but pass $$default as stored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The field named $unused supplies the modifier argument in both branches.
                FormCardHeaderKt.FormCardHeaderWithBadge(this.$unused, this.$title, this.$titleTextStyle, this.$valueColor, (Integer) this.$rightIcon, (String) this.$value, (NodeFactory) this.$trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here value comes before rightIcon, matching the second constructor's parameter
                // order.
                FormCardHeaderKt.FormCardHeader(this.$unused, this.$title, this.$titleTextStyle, this.$valueColor, (ValueCallback2) this.$value, (ComposableFunction3) this.$rightIcon, (ComposableFunction3) this.$trailing, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * The fifth parameter's type, Integer or ValueCallback2, decides which constructor is chosen
     * and so which id applies.
     */
    public TextLambda(Modifier modifier, String title, TextStyle titleTextStyle, int valueColor, ValueCallback2 value, ComposableFunction3 rightIcon, ComposableFunction3 trailing, int changed, int defaultFlags) {
        this.$$r8$classId = 1;
        this.$unused = modifier;
        this.$title = title;
        this.$titleTextStyle = titleTextStyle;
        this.$valueColor = valueColor;
        this.$value = value;
        this.$rightIcon = rightIcon;
        this.$trailing = trailing;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }
}
