/*
 * Inline strong emphasis node, visited through visitStrong.
 */
package app.markdown;

public final class Strong extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitStrong(this);
    }
}
