package markdown.render;

import core.ContentLambda;

/**
 * Shared static keys, each created once with a fixed name string. Changing a string changes that
 * key's name.
 */
public abstract class ListKeys {
    public static final ContentLambda listItemType = new ContentLambda("list-item-type");
    public static final ContentLambda bulletListItemLevel = new ContentLambda("bullet-list-item-level");
    public static final ContentLambda orderedListItemNumber = new ContentLambda("ordered-list-item-number");
    public static final ContentLambda headingLevel = new ContentLambda("heading-level");
    public static final ContentLambda linkDestination = new ContentLambda("link-destination");
    public static final ContentLambda paragraphIsInTightList = new ContentLambda("paragraph-is-in-tight-list");
    public static final ContentLambda codeBlockInfo = new ContentLambda("code-block-info");
}
