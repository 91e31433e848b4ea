/*
 * Value key compared by its int code. Both Objects.equal(null, null) checks in equals are true, so
 * keys with the same code are equal. hashCode mixes the code with the fixed TRUE, null and null,
 * so equal keys hash alike.
 */
package app.lifecycle;

import com.google.android.gms.common.internal.Objects;

public final class ModuleKey {
    public final int code;

    public ModuleKey(int i) {
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ModuleKey) {
            ModuleKey moduleKey = (ModuleKey) obj;
            if (this.code == moduleKey.code && Objects.equal(null, null) && Objects.equal(null, null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.code), Boolean.TRUE, null, null);
    }
}
