/*
 * A single shared ActivityAction instance that has no fields of its own.
 */
package camera;

public final class EmptyCameraState
extends ActivityAction {
    public static final EmptyCameraState INSTANCE = new EmptyCameraState();
}
