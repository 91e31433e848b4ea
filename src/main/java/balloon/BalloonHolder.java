/*
 * Holds a volatile shared BalloonHolder slot and one eagerly created BalloonDefaults.
 */
package balloon;

public final class BalloonHolder {
    public static volatile BalloonHolder instance;
    public static final BalloonDefaults defaultInstance = new BalloonDefaults();
}
