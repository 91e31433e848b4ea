/*
 * Block quote container, visited through visitBlockQuote.
 */
package app.markdown;

public final class BlockQuote extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitBlockQuote(this);
    }
}
