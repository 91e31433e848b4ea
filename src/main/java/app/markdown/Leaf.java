/*
 * Abstract inline base; its final accept sends every subclass to visitLeaf.
 */
package app.markdown;

public abstract class Leaf extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLeaf(this);
    }
}
