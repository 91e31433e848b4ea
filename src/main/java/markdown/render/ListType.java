/*
 * Two list kinds: bullet and ordered.
 */
package markdown.render;

public enum ListType {
    BULLET,
    ORDERED
}
