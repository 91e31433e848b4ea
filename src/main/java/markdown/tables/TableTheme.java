package markdown.tables;

/**
 * Colours and sizes that TableSpan draws a table with. A colour of 0 lets TableSpan derive one from
 * the text colour; a border width of -1 takes the paint's stroke width.
 */
public final class TableTheme {
    public final int cellPadding;
    public final int borderColor;
    public final int borderWidth;
    public final int stripeColor;
    public final int headerColor;

    public TableTheme(int cellPadding, int borderColor, int borderWidth, int stripeColor, int headerColor) {
        this.cellPadding = cellPadding;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.stripeColor = stripeColor;
        this.headerColor = headerColor;
    }
}
