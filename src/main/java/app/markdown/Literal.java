/*
 * Inline node whose literal text is set at construction and can be changed later. Its describe
 * output makes toString print for example Literal{literal=abc}.
 */
package app.markdown;

public final class Literal extends Node {
    public String literal;

    public Literal(String literal) {
        this.literal = literal;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLiteral(this);
    }

    @Override
    public final String describe() {
        return ("literal=" + literal);
    }
}
