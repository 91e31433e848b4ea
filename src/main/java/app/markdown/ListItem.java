/*
 * Block node for one list item, visited through visitListItem.
 */
package app.markdown;

public final class ListItem extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitListItem(this);
    }
}
