/*
 * A CameraEvent carrying what an open request needs: a ProgressCollector, shared camera ids, a
 * GraphListener and a SeparatorWidget. equals compares all four fields. hashCode and toString also
 * include a prewarm flag, which here is always the constant false.
 */
package camera;

import java.util.List;

import graph.GraphListener;
import hashing.HashSupport;
import support.DataClassSupport;

public final class RequestOpenConfig
extends CameraEvent {
    public final ProgressCollector collector;
    public final List sharedCameraIds;
    public final GraphListener graphListener;
    public final SeparatorWidget isForegroundObserver;

    /**
     * The virtualCamera argument is stored as collector. toString still prints it under the
     * virtualCamera label.
     */
    public RequestOpenConfig(ProgressCollector virtualCamera, List list, GraphListener listener, SeparatorWidget separatorWidget) {
        this.collector = virtualCamera;
        this.sharedCameraIds = list;
        this.graphListener = listener;
        this.isForegroundObserver = separatorWidget;
    }

    /**
     * Each field's own equals is called, so instances are equal only when all four match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RequestOpenConfig ? this.collector.equals(((RequestOpenConfig)object).collector) && this.sharedCameraIds.equals(((RequestOpenConfig)object).sharedCameraIds) && this.graphListener.equals(((RequestOpenConfig)object).graphListener) && this.isForegroundObserver.equals(((RequestOpenConfig)object).isForegroundObserver) : false) return true;
            return false;
        }
        return true;
    }

    /**
     * The collector hash times 31 is mixed with sharedCameraIds, then the listener is added and
     * multiplied by 31.
     */
    @Override
    public final int hashCode() {
        int n = HashSupport.mixObjectHash(this.collector.hashCode() * 31, 31, this.sharedCameraIds);
        // Mixes in the constant false, the same value shown as isPrewarm in toString, so it shifts
        // every hash by the same amount. The SeparatorWidget hash is added last.
        int n2 = DataClassSupport.mixBooleanHash((this.graphListener.hashCode() + n) * 31, 31, false);
        return this.isForegroundObserver.hashCode() + n2;
    }

    @Override
    public final String toString() {
        return "RequestOpen(virtualCamera=" + this.collector + ", sharedCameraIds=" + this.sharedCameraIds + ", graphListener=" + this.graphListener + ", isPrewarm=" + false + ", isForegroundObserver=" + this.isForegroundObserver + ")";
    }
}
