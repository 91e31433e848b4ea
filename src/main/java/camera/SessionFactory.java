/*
 * Builds a SnapAnimationJob from a capture session, its surface map and a state callback.
 */
package camera;

import java.util.Map;

public interface SessionFactory {
    public SnapAnimationJob create(CaptureSession session, Map surfaces, SessionStateCallback callback);
}
