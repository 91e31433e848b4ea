/*
 * Subtype of gr.f_2 that adds no members, told apart only by its class.
 */
package styles;

public final class ListStyle extends gr.f_2 {
}
