/*
 * Block for fenced code that records the fence character, the fence length and indent, the info
 * string and the raw literal text.
 */
package app.markdown;

public final class FencedCode extends BlockNode {
    public int fenceLength;
    public int fenceIndent;
    public String info;
    public String literal;
    public char fenceChar;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitFencedCode(this);
    }
}
