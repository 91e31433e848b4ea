/*
 * Paragraph block that holds its content string and dispatches to visitParagraph.
 */
package app.markdown;

public final class Paragraph extends BlockNode {
    public String content;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitParagraph(this);
    }
}
