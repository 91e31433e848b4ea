/*
 * Base of the markdown tree: each node keeps links to its parent, its first and last child, and
 * its previous and next sibling, so every parent holds a doubly linked list of children.
 * appendChild, insertAfter and unlink keep these links consistent. Both insertion methods unlink
 * the moved node first, so a node never sits in two places. accept starts visitor dispatch, and
 * toString wraps describe in the simple class name.
 */
package app.markdown;

public abstract class Node {
    public Node parent = null;
    public Node firstChild = null;
    public Node lastChild = null;
    public Node prev = null;
    public Node next = null;

    /**
     * Accept an instance of the AST visitor and forward the call to its matching visit method.
     *
     * @param visitor The visitor instance
     */
    public abstract void accept(NodeVisitor visitor);

    /**
     * Get parent node for this node.
     *
     * @return Parent Node
     */
    public Node getParent() {
        return parent;
    }

    /**
     * Set a new parent node for this node.
     *
     * @param parent New parent node
     */
    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * Create a description string for this node.
     *
     * @return description string
     */
    public String describe() {
        return "";
    }


    /**
     * Append a node as a child for this node
     *
     * @param child The child node that is appended
     */
    public final void appendChild(Node child) {
        // Detaching first lets a node move over from another parent. If setParent then throws, the
        // child has already been removed from its old place and stays detached.
        child.unlink();
        child.setParent(this);
        // With existing children, the new node is chained after the current last one; with an
        // empty list it becomes both first and last child.
        if (this.lastChild != null) {
            this.lastChild.next = child;
            child.prev = this.lastChild;
            this.lastChild = child;
        } else {
            this.firstChild = child;
            this.lastChild = child;
        }

    }

    /**
     * Insert a node after this node.
     *
     * @param sibling The new sibling node to insert after this node.
     */
    public final void insertAfter(Node sibling) {
        sibling.unlink();
        sibling.next = next;
        if (sibling.next != null) {
            sibling.next.prev = sibling;
        }
        sibling.prev = this;
        this.next = sibling;
        // The parent field is assigned directly here, so the check in BlockNode.setParent is not
        // run.
        sibling.parent = parent;
        // A sibling inserted at the end of the list must become the parent's new lastChild.
        if (sibling.next == null && sibling.parent != null) {
            sibling.parent.lastChild = sibling;
        }
    }

    /**
     * Unlink a node to remove it from the tree of nodes.
     */
    public final void unlink() {
        // A node with no previous sibling was its parent's first child, so the parent's first
        // pointer moves on to next, and the last pointer is handled the same way on the other
        // side. Unlinking an only child leaves the parent with null first and last.
        if (prev != null) {
            prev.next = next;
        } else if (this.parent != null) {
            this.parent.firstChild = next;
        }
        if (next != null) {
            next.prev = prev;
        } else if (this.parent != null) {
            this.parent.lastChild = prev;
        }
        // Only the node's own parent and sibling links are cleared; its children stay attached to
        // it.
        this.parent = null;
        this.next = null;
        this.prev = null;
    }

    @Override
    public String toString() {
        // For a Literal holding abc this yields Literal{literal=abc}; nodes that do not override
        // describe print empty braces.
        String name = getClass().getSimpleName();
        return name + "{" + describe() + "}";
    }
}
