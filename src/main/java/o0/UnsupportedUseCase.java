/*
 * A feature-resolution result naming the capture use case that is not supported, with equality,
 * hashing and text based only on that use case.
 */
package o0;

import java.util.Objects;

import k0.CaptureUseCase;

public final class UnsupportedUseCase implements FeatureResolution {
    public final CaptureUseCase unsupportedUseCase;

    public UnsupportedUseCase(CaptureUseCase unsupportedUseCase) {
        this.unsupportedUseCase = unsupportedUseCase;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnsupportedUseCase)) {
            return false;
        }
        UnsupportedUseCase other = (UnsupportedUseCase) o;
        // Objects.equals makes two null use cases compare equal.
        if (!Objects.equals(unsupportedUseCase, other.unsupportedUseCase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls the use case directly, so a null use case throws here although equals accepts it.
        return unsupportedUseCase.hashCode();
    }

    @Override
    public final String toString() {
        return "UnsupportedUseCase(unsupportedUseCase=" + unsupportedUseCase + ")";
    }
}
