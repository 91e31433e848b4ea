/*
 * Three horizontal alignments, whose ordinals follow the order left, center, right.
 */
package styles;

public enum Alignment2 {
   LEFT,
   CENTER,
   RIGHT;
}
