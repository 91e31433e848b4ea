/*
 * Holds the zero FLAG_NONE value; initializing the class also constructs one HeaderEntries object,
 * which is not kept.
 */
package handlers;

public abstract class Defaults {
   public static final int FLAG_NONE;

   static {
      FLAG_NONE = 0;
      new HeaderEntries(false, ej.a0_2.a);
   }
}
