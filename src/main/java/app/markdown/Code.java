/*
 * Inline code node that holds its code text and dispatches to visitCode.
 */
package app.markdown;

public final class Code extends Node {
    public String code;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitCode(this);
    }
}
