/*
 * Delimiter run that stores one marker character and dispatches to visitEmphasisDelimiter.
 */
package app.markdown;

public final class EmphasisDelimiter extends DelimiterRun {
    public char symbol;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitEmphasisDelimiter(this);
    }
}
