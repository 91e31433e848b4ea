/*
 * Markwon node visitor whose type value chooses one of four rendering branches. Each branch
 * records the builder length before visiting children, so the spans it adds cover exactly the text
 * those children appended. Types 0 and 2 also wrap the work in blockStart and blockEnd. Type 0 and
 * type 1 apply whatever span factory is registered for the node, and type 2 applies a
 * TableRowSpan. Every other type treats the node as a CustomNode: it records that node's tight
 * flag in render props, then applies the CustomNode factory's spans.
 */
package markdown.render;

import extension.CustomNode;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import markdown.tables.TableRowSpan;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.Node;

public final class BlockRenderer implements MarkwonVisitor.NodeVisitor<Node> {
    /**
     * Chooses the branch in visit: 0, 1 and 2 have their own cases, and any other value falls to
     * the CustomNode branch.
     */
    public final int type;

    public BlockRenderer(int i) {
        this.type = i;
    }

    @Override
    public final void visit(MarkwonVisitor taggedHolder, Node clickHandler) {
        switch (this.type) {
            case 0:
                taggedHolder.blockStart(clickHandler);
                // The start offset is read after blockStart, so any break that blockStart adds
                // stays outside the span.
                int length = taggedHolder.length();
                taggedHolder.visitChildren(clickHandler);
                // If no span factory is registered for this node's class, nothing is applied.
                taggedHolder.setSpansForNodeOptional(clickHandler, length);
                taggedHolder.blockEnd(clickHandler);
                return;
            case 1:
                // Inline case with no line breaks.
                Node ruleRender = clickHandler;
                int length2 = taggedHolder.length();
                taggedHolder.visitChildren(ruleRender);
                taggedHolder.setSpansForNodeOptional(ruleRender, length2);
                return;
            case 2:
                // A node that is not a TableBlock throws ClassCastException when it reaches type
                // 2.
                TableBlock codeBlockVisitor = (TableBlock) clickHandler;
                taggedHolder.blockStart(clickHandler);
                int length3 = taggedHolder.length();
                taggedHolder.visitChildren(codeBlockVisitor);
                // TableRowSpan is applied from the saved start over the children's text, then a
                // break follows.
                taggedHolder.setSpans(length3, new TableRowSpan());
                taggedHolder.blockEnd(codeBlockVisitor);
                return;
            default:
                // Any node given to a renderer outside types 0 to 2 must be a CustomNode, or this
                // cast throws ClassCastException.
                CustomNode linkVisitor = (CustomNode) clickHandler;
                int length4 = taggedHolder.length();
                taggedHolder.visitChildren(linkVisitor);
                RenderProps renderProps = taggedHolder.renderProps();
                Boolean value = linkVisitor.tight;
                // Written before getSpans below, so the factory receives the tight flag through
                // renderProps.
                ListKeys.paragraphIsInTightList.set(renderProps, value);
                MarkwonConfiguration configuration = taggedHolder.configuration();
                SpanFactory employeeRepository = configuration.spansFactory().get(CustomNode.class);
                // With no factory registered for CustomNode, this throws
                // NullPointerException carrying that class name.
                if (employeeRepository == null) {
                    throw new NullPointerException(CustomNode.class.getName());
                }
                taggedHolder.setSpans(length4, employeeRepository.getSpans(configuration, renderProps));
                // Only a non-null destination adds a trailing newline; otherwise the method
                // returns without one.
                if (linkVisitor.destination != null) {
                    taggedHolder.ensureNewLine();
                    return;
                }
                return;
        }
    }
}
