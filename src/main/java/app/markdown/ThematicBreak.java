/*
 * Thematic break node with no data, visited through visitThematicBreak.
 */
package app.markdown;

public final class ThematicBreak extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitThematicBreak(this);
    }
}
