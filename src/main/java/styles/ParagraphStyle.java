/*
 * Subtype of gr.e_2 that adds no members, told apart only by its class.
 */
package styles;

public final class ParagraphStyle extends gr.e_2 {
}
