/*
 * Immutable value holding screen size in pixels and density per axis, with equality, hashing and
 * text form over all four fields.
 */
package ru.telvolin.analytics.sdk2;

public final class ScreenData {
    public final int width;
    public final int height;
    public final float xDpi;
    public final float yDpi;

    public ScreenData(int width, int height, float xDpi, float yDpi) {
        this.width = width;
        this.height = height;
        this.xDpi = xDpi;
        this.yDpi = yDpi;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final float getXDpi() {
        return this.xDpi;
    }

    public final float getYDpi() {
        return this.yDpi;
    }

    /**
     * Compares width, then height, then both densities with Float.compare. As a result, NaN equals
     * NaN, while 0.0f and -0.0f count as different even though == would call them equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenData)) {
            return false;
        }
        ScreenData data = (ScreenData) obj;
        if (this.width != data.width) {
            return false;
        }
        if (this.height != data.height) {
            return false;
        }
        if (Float.compare(this.xDpi, data.xDpi) == 0) {
            return Float.compare(this.yDpi, data.yDpi) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode agrees with Float.compare on which floats are alike, so the density terms
        // hash the same whenever equals treats them as equal. Width and height go through
        // HashUtils.mixHash, and each step multiplies by 31.
        return Float.hashCode(this.yDpi) + (HashUtils.mixHash(this.height, Integer.hashCode(this.width) * 31, 31) + Float.hashCode(this.xDpi)) * 31;
    }

    /**
     * Produces text such as ScreenData(width=1080, height=2400, xDpi=420.0, yDpi=420.0), with
     * floats printed in Java's default float form.
     */
    @Override
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        float f = this.xDpi;
        float f2 = this.yDpi;
        StringBuilder sb = new StringBuilder();
        sb.append("ScreenData(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(", xDpi=");
        sb.append(f);
        sb.append(", yDpi=");
        sb.append(f2);
        sb.append(")");
        return sb.toString();
    }
}
