/*
 * Inline image whose destination and title are fixed at construction. describe reports them in the
 * same form as Link, so toString gives for example Image{destination=a.png, title=x}.
 */
package app.markdown;

public final class Image extends Node {
    public final String destination;
    public final String title;

    public Image(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitImage(this);
    }

    @Override
    public final String describe() {
        return "destination=" + destination + ", title=" + title;
    }
}
