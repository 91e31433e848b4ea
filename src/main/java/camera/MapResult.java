/*
 * Pairs two maps, stored as deferred and outputSurfaceMap, with equality, hashing and text based
 * on both. The field named deferred holds a Map.
 */
package camera;

import java.util.Map;

import unnamed.ComposeUtils;

public final class MapResult
implements SnapAnimationJob {
    public final Object deferred;
    public final Object outputSurfaceMap;

    public MapResult(Map map, Map map2) {
        this.deferred = map;
        this.outputSurfaceMap = map2;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only if the other object is a MapResult and both maps compare equal.
        if (this != object) {
            if (object instanceof MapResult ? this.deferred.equals(((MapResult)object).deferred) && this.outputSurfaceMap.equals(((MapResult)object).outputSurfaceMap) : false) return true;
            return false;
        }
        return true;
    }

    /**
     * For example, map hashes of 2 and 5 give 2 * 31 + 5 = 67.
     */
    @Override
    public final int hashCode() {
        return this.deferred.hashCode() * 31 + this.outputSurfaceMap.hashCode();
    }

    /**
     * The text starts with Success( even though the class is MapResult.
     */
    @Override
    public final String toString() {
        return ComposeUtils.appendAndClose(new StringBuilder("Success(deferred=").append(this.deferred).append(", outputSurfaceMap="), this.outputSurfaceMap, ')');
    }
}
