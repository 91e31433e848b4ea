/*
 * An ik.o0_2 that also reports a name as a string.
 */
package scopes;

public interface Named extends ik.o0_2 {
   String getName();
}
