/*
 * Indented code block, visited through visitIndentedCode.
 */
package app.markdown;

public final class IndentedCode extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitIndentedCode(this);
    }
}
