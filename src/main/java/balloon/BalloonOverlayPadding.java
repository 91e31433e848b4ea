/*
 * Stateless value whose four paddings are fixed at zero, so every instance equals every other and
 * all share one hash code.
 */
package balloon;

import hash.ModifierExt;

/**
 * Padding values for balloon overlay; all sides are zero.
 */
public final class BalloonOverlayPadding {

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof BalloonOverlayPadding && Float.compare(0.0f, 0.0f) == 0
                && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0
                && Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        int result;
        // Chains ModifierExt.mix over the constant zeros, so the result is identical for every
        // instance.
        result = ModifierExt.mix(0.0f, ModifierExt.mix(0.0f, Float.hashCode(0.0f) * 31, 31), 31);
        return Float.hashCode(0.0f) + result;
    }

    @Override
    public final String toString() {
        return "BalloonOverlayPadding(left=0.0, top=0.0, right=0.0, bottom=0.0)";
    }
}
