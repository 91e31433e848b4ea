/*
 * Shared Markwon Prop keys, each created once by name, that renderers use to carry list, heading,
 * link, paragraph and code-block details through RenderProps.
 */
package markdown.render;

import io.noties.markwon.Prop;

public abstract class ListKeys {
    public static final Prop listItemType = Prop.of("list-item-type");
    public static final Prop bulletListItemLevel = Prop.of("bullet-list-item-level");
    public static final Prop orderedListItemNumber = Prop.of("ordered-list-item-number");
    public static final Prop headingLevel = Prop.of("heading-level");
    public static final Prop linkDestination = Prop.of("link-destination");
    /**
     * Filled by the CustomNode branch of BlockRenderer from the node's tight flag.
     */
    public static final Prop paragraphIsInTightList = Prop.of("paragraph-is-in-tight-list");
    public static final Prop codeBlockInfo = Prop.of("code-block-info");
}
