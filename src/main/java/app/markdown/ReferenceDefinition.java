/*
 * Node that stores a reference label with its destination and title, visited through
 * visitReferenceDefinition.
 */
package app.markdown;

public final class ReferenceDefinition extends Node {
    public String label;
    public String destination;
    public String title;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitReferenceDefinition(this);
    }
}
