/*
 * Heading block that stores its level and dispatches to visitHeading.
 */
package app.markdown;

public final class Heading extends BlockNode {
    public int level;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHeading(this);
    }
}
