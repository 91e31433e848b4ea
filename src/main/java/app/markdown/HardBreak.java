/*
 * Inline hard line break with no data, visited through visitHardBreak.
 */
package app.markdown;

public final class HardBreak extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHardBreak(this);
    }
}
