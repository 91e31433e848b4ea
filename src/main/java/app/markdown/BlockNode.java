/*
 * Base for block-level nodes; it lets a block be attached only under another block.
 */
package app.markdown;

public abstract class BlockNode extends Node {
    @Override
    public final Node getParent() {
        return (BlockNode) parent;
    }

    @Override
    public final void setParent(Node parent) {
        // A null parent is rejected too, since instanceof is false for null.
        if (!(parent instanceof BlockNode)) {
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }
        this.parent = parent;
    }
}
