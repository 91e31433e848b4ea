package markdown.render;

import app.camera.TaggedHolder;

import blocks.ParseFlags;

import core.AvailabilityLambda;
import core.BannerSwitchMaps;
import core.EmployeeRepository;
import core.RenderProps;

import lists.AboutAppLoadBlock;
import lists.TightProp;

import nodes.ClickHandler;

import rules.ChatStatus;

import styles.ParagraphStyle;

/**
 * One class renders four node kinds chosen by type: 0, 1, 2, and any other value.
 */
public final class BlockRenderer implements AvailabilityLambda {
    public final int type;

    public BlockRenderer(int i) {
        this.type = i;
    }

    @Override
    public final void render(TaggedHolder taggedHolder, ClickHandler clickHandler) {
        switch (this.type) {
            case 0:
                // The start is taken after the line break and before the children, so the tag
                // spans exactly the children's text.
                taggedHolder.ensureLineBreak();
                int length = taggedHolder.length2();
                taggedHolder.visitChildren(clickHandler);
                taggedHolder.writeTagAt(clickHandler, length);
                taggedHolder.visitBreak(clickHandler);
                return;
            case 1:
                // Inline case with no line breaks. A handler of another type makes the cast throw.
                ChatStatus ruleRender = (ChatStatus) clickHandler;
                int length2 = taggedHolder.length2();
                taggedHolder.visitChildren(ruleRender);
                taggedHolder.writeTagAt(ruleRender, length2);
                return;
            case 2:
                ParagraphStyle codeBlockVisitor = (ParagraphStyle) clickHandler;
                taggedHolder.ensureLineBreak();
                int length3 = taggedHolder.length2();
                taggedHolder.visitChildren(codeBlockVisitor);
                // ParseFlags is applied from the saved start over the children's text, then a
                // break follows.
                taggedHolder.appendValue(length3, new ParseFlags());
                taggedHolder.visitBreak(codeBlockVisitor);
                return;
            default:
                AboutAppLoadBlock linkVisitor = (AboutAppLoadBlock) clickHandler;
                int length4 = taggedHolder.length2();
                taggedHolder.visitChildren(linkVisitor);
                RenderProps renderProps = (RenderProps) taggedHolder.secondary;
                Boolean value = linkVisitor.tight;
                // Tightness goes into renderProps before the factory is called, so the created
                // value sees it.
                TightProp.INSTANCE.apply(renderProps, value);
                EmployeeRepository employeeRepository = ((BannerSwitchMaps) taggedHolder.primary).registry.get(AboutAppLoadBlock.class);
                // With no factory registered for AboutAppLoadBlock, this throws
                // NullPointerException carrying that class name.
                if (employeeRepository == null) {
                    throw new NullPointerException(AboutAppLoadBlock.class.getName());
                }
                taggedHolder.appendValue(length4, employeeRepository.create((BannerSwitchMaps) taggedHolder.primary, renderProps));
                // Only a node with a destination forces a trailing line break.
                if (linkVisitor.destination != null) {
                    taggedHolder.ensureLineBreak();
                    return;
                }
                return;
        }
    }
}
