/*
 * Delimiter run that records its symbol and how many times it repeats.
 */
package app.markdown;

public final class DelimiterLiteral extends DelimiterRun {
    public int length;
    public char symbol;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitDelimiterLiteral(this);
    }
}
