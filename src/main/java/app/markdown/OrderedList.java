/*
 * Ordered list block, visited through visitOrderedList.
 */
package app.markdown;

public final class OrderedList extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitOrderedList(this);
    }
}
