/*
 * A feature-resolution result recording the required use cases as a string together with the
 * camera feature that requires them. Equality compares both fields, and the hash combines both.
 */
package o0;

import java.util.Objects;

import l0.CameraFeature;

public final class UseCaseMissing implements FeatureResolution {
    public final String requiredUseCases;
    public final CameraFeature featureRequiring;

    public UseCaseMissing(String requiredUseCases, CameraFeature featureRequiring) {
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UseCaseMissing)) {
            return false;
        }
        UseCaseMissing other = (UseCaseMissing) o;
        // Both fields must match; null fields compare equal through Objects.equals.
        if (!Objects.equals(requiredUseCases, other.requiredUseCases)) {
            return false;
        }
        if (!Objects.equals(featureRequiring, other.featureRequiring)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the string's hash plus the feature's hash; for example, hashes 2 and 5
        // give 67. A null field throws here.
        int result = requiredUseCases.hashCode() * 31;
        return featureRequiring.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "UseCaseMissing(requiredUseCases=" + requiredUseCases + ", featureRequiring=" + featureRequiring + ")";
    }
}
