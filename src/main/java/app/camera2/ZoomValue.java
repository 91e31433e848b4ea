/*
 * An immutable pair of minimum and maximum zoom ratios, with equality, hashing and text output
 * based on the values.
 */
package app.camera2;

import modifiers.ModifierExt;

// The zoom ratio itself is fixed at 1.0; only the min and max ratios vary.
public final class ZoomValue {
    public final float maxZoomRatio;
    public final float minZoomRatio;

    public ZoomValue(float f, float f2) {
        this.minZoomRatio = f;
        this.maxZoomRatio = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZoomValue) {
                ZoomValue zoomValue = (ZoomValue) obj;
                // Float.compare treats NaN as equal to NaN and treats 0.0 as different from -0.0,
                // so such values decide equality differently than == would.
                if (Float.compare(1.0f, 1.0f) == 0 && Float.compare(this.minZoomRatio, zoomValue.minZoomRatio) == 0 && Float.compare(this.maxZoomRatio, zoomValue.maxZoomRatio) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of 1.0 times 31, then folds in min and max: the same fields that
        // equals compares, so equal objects hash alike.
        return Float.hashCode(this.maxZoomRatio) + ModifierExt.mixHash(this.minZoomRatio, Float.hashCode(1.0f) * 31, 31);
    }

    @Override
    public final String toString() {
        return ModifierExt.appendFloatAndClose(new StringBuilder("ZoomValue(zoomRatio=1.0, minZoomRatio=").append(this.minZoomRatio).append(", maxZoomRatio="), this.maxZoomRatio, ')');
    }
}
