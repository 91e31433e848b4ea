/*
 * Immutable pair of translation and alpha floats with value equality. equals uses Float.compare,
 * so NaN matches NaN and 0.0f differs from -0.0f. This is consistent with the Float.hashCode
 * values combined in hashCode.
 */
package pages.forms;

import util.ModifierExt;

public final class TopBarConfiguration {
    public final float translation;
    public final float alpha;

    public TopBarConfiguration(float f, float f2) {
        this.translation = f;
        this.alpha = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBarConfiguration)) {
            return false;
        }
        TopBarConfiguration topBarConfiguration = (TopBarConfiguration) obj;
        if (Float.compare(this.translation, topBarConfiguration.translation) != 0) {
            return false;
        }
        return Float.compare(this.alpha, topBarConfiguration.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, translation 0f and alpha 1f give Float.hashCode(1f) + 0 * 31, because
        // Float.hashCode(0f) is 0.
        return Float.hashCode(this.alpha) + (Float.hashCode(this.translation) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TopBarConfiguration(translation=");
        sb.append(this.translation);
        sb.append(", alpha=");
        // The closing parenthesis is not appended here. It is handed to
        // ModifierExt.appendAndFinish together with the builder and alpha.
        return ModifierExt.appendAndFinish(sb, this.alpha, ')');
    }
}
