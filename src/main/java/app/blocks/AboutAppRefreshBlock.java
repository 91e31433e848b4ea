/*
 * Marker type with no members; IoScope implements it.
 */
package app.blocks;

public interface AboutAppRefreshBlock {
}
