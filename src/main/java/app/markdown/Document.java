/*
 * Root block of the tree, which dispatches to visitDocument when visited.
 */
package app.markdown;

public final class Document extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitDocument(this);
    }
}
