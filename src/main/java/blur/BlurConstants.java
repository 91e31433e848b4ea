/*
 * Holds a shared one-element int array containing a single fixed resource id.
 */
package blur;

public abstract class BlurConstants {
  public static final int[] ATTRS = new int[] { 2130968722 };
}
