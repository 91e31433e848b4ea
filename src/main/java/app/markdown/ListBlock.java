/*
 * Abstract list block; accept is final, so every subclass reaches visitListBlock.
 */
package app.markdown;

public abstract class ListBlock extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitListBlock(this);
    }
}
