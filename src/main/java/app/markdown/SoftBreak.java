/*
 * Inline soft line break with no data, visited through visitSoftBreak.
 */
package app.markdown;

public final class SoftBreak extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitSoftBreak(this);
    }
}
