/*
 * Inline link with a destination and a title. Through describe, toString prints for example
 * Link{destination=a, title=null} when the title is unset.
 */
package app.markdown;

public final class Link extends Node {
    public String title;
    public String destination;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLink(this);
    }

    @Override
    public final String describe() {
        return "destination=" + destination + ", title=" + title;
    }
}
