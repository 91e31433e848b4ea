/*
 * Subtype of gr.f_2 with a bold switch, false by default, and an alignment that stays null until
 * set.
 */
package styles;

public final class TextBlockStyle extends gr.f_2 {
   public boolean bold;
   public Alignment2 alignment;
}
