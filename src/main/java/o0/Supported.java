/*
 * A feature-resolution result holding the feature group that was resolved, with equality, hashing
 * and text all taken from that group alone.
 */
package o0;

import java.util.Objects;

import m0.FeatureGroup;

public final class Supported implements FeatureResolution {
    public final FeatureGroup resolvedFeatureGroup;

    public Supported(FeatureGroup resolvedFeatureGroup) {
        this.resolvedFeatureGroup = resolvedFeatureGroup;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Supported)) {
            return false;
        }
        Supported other = (Supported) o;
        // Objects.equals lets two null groups compare equal.
        if (!Objects.equals(resolvedFeatureGroup, other.resolvedFeatureGroup)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The group is called directly, so a null group throws here even though equals accepts it.
        return resolvedFeatureGroup.hashCode();
    }

    @Override
    public final String toString() {
        return "Supported(resolvedFeatureGroup=" + resolvedFeatureGroup + ")";
    }
}
