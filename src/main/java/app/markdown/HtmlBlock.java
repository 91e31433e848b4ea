/*
 * Block that holds raw HTML content and dispatches to visitHtmlBlock.
 */
package app.markdown;

public final class HtmlBlock extends BlockNode {
    public String content;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHtmlBlock(this);
    }
}
