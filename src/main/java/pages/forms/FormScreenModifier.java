/*
 * Value holder for two Dp measurements and an ItemPosition. Equality, hashing and text are all
 * built from the three fields. The two floats are raw Dp values, so equals compares them with
 * Dp.equals_impl0 and hashCode feeds them to Dp.hashCode_impl and ComposeUtils.hashDp rather than
 * using Float methods.
 */
package pages.forms;

import androidx.compose.ui.unit.Dp;

import unnamed.ComposeUtils;

public final class FormScreenModifier {
    public final float top;
    public final float topBarBottomPadding;
    public final ItemPosition position;

    public FormScreenModifier(float f, float f2, ItemPosition itemPosition) {
        this.top = f;
        this.topBarBottomPadding = f2;
        this.position = itemPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormScreenModifier)) {
            return false;
        }
        FormScreenModifier formScreenModifier = (FormScreenModifier) obj;
        if (!Dp.equals_impl0(this.top, formScreenModifier.top)) {
            return false;
        }
        if (!Dp.equals_impl0(this.topBarBottomPadding, formScreenModifier.topBarBottomPadding)) {
            return false;
        }
        // position is compared with == rather than equals, so two holders match only when they
        // refer to the same ItemPosition instance.
        return this.position == formScreenModifier.position;
    }

    @Override
    public final int hashCode() {
        // top's hash is multiplied by 31 and passed to ComposeUtils.hashDp along with
        // topBarBottomPadding and 31, and then position's hash is added. position.hashCode() is
        // called directly, so a null position throws NullPointerException here, although equals
        // accepts it.
        return this.position.hashCode() + ComposeUtils.hashDp(this.topBarBottomPadding, Dp.hashCode_impl(this.top) * 31, 31);
    }

    @Override
    public final String toString() {
        // Builds text of the form FormScreenModifier(top=..., topBarBottomPadding=...,
        // position=...). Each appendDp call receives one Dp value and the label of the field that
        // follows it.
        StringBuilder sb = new StringBuilder("FormScreenModifier(top=");
        ComposeUtils.appendDp(this.top, sb, ", topBarBottomPadding=");
        ComposeUtils.appendDp(this.topBarBottomPadding, sb, ", position=");
        sb.append(this.position);
        sb.append(')');
        return sb.toString();
    }
}
