/*
 * Inline node that holds a text string and dispatches to visitText.
 */
package app.markdown;

public final class Text extends Node {
    public String text;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitText(this);
    }
}
