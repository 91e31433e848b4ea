/*
 * Holds seven fixed integer resource ids in one public static array, kept in the listed order.
 */
package app.resourceids;

public abstract class ResourceIds {
    public static final int[] ids = new int[]{
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968656,
            2130969248,
            2130969826
    };
}
