/*
 * Serializable value with a single isDevelopment flag that defaults to false; equality, hash code
 * and text form all come from that flag alone.
 */
package api.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;


@Serializable
@StabilityInferred(parameters = 1)
public final class PrepareLoginRequest {
    public static final PrepareLoginCompanion Companion = new PrepareLoginCompanion();
    public final boolean isDevelopment;

    public PrepareLoginRequest() {
        this.isDevelopment = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareLoginRequest)) {
            return false;
        }
        return this.isDevelopment == ((PrepareLoginRequest) obj).isDevelopment;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isDevelopment);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PrepareLoginRequest(isDevelopment=").append(this.isDevelopment).append(')').toString();
    }

    /**
     * Builds from a presence mask: bit 0 of i says whether z was supplied, and if it is clear the
     * flag falls back to false. For example, i=1 with z=true gives true, while i=0 with z=true
     * still gives false.
     */
    public PrepareLoginRequest(int i, boolean z) {
        if ((i & 1) == 0) {
            this.isDevelopment = false;
        } else {
            this.isDevelopment = z;
        }
    }
}
