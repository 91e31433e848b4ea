package extension;

/**
 * Inline node that CustomDelimiterProcessor makes from text between two delimiter runs. The
 * renderer puts tight into the render props, and a node with a destination ends its line.
 */
public final class CustomNode extends org.commonmark.node.CustomNode {
    public Boolean tight;
    public String destination;
}
