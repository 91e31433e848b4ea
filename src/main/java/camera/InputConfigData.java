/*
 * Immutable value holding width, height and format. equals, hashCode and toString all depend on
 * exactly these three ints.
 */
package camera;

import support.DataClassSupport;

public final class InputConfigData {
    public final int format;
    public final int height;
    public final int width;

    /**
     * Arguments arrive in width, height, format order, which differs from the order the fields are
     * declared in.
     */
    public InputConfigData(int n, int n2, int n3) {
        this.width = n;
        this.height = n2;
        this.format = n3;
    }

    /**
     * Two instances are equal only when width, height and format all match, and hashCode uses the
     * same three fields.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InputConfigData)) {
            return false;
        }
        object = (InputConfigData)object;
        if (this.width != ((InputConfigData)object).width) {
            return false;
        }
        if (this.height != ((InputConfigData)object).height) {
            return false;
        }
        return this.format == ((InputConfigData)object).format;
    }

    /**
     * Multiplies the width hash by 31, combines it with height through
     * DataClassSupport.mixIntHash, then adds the format hash.
     */
    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.width) * 31;
        int n2 = DataClassSupport.mixIntHash(this.height, n, 31);
        return Integer.hashCode(this.format) + n2;
    }

    /**
     * Builds the width and height text directly, then passes format and a closing parenthesis to
     * DataClassSupport.appendIntAndClose.
     */
    @Override
    public final String toString() {
        return DataClassSupport.appendIntAndClose(new StringBuilder("InputConfigData(width=").append(this.width).append(", height=").append(this.height).append(", format="), this.format, ')');
    }
}
