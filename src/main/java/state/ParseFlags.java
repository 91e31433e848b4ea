package state;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;

import java.util.ArrayList;

import markdown.tables.TableSpan;
import markdown.tables.TableTheme;

import org.commonmark.node.Node;

/**
 * What the table visitors share while one table is rendered: the cells of the row being read,
 * whether that row is the header, and how many body rows came before (for striping).
 */
public final class ParseFlags {
    public final TableTheme theme;
    public Object cells;
    public boolean header;
    public int rowIndex;

    public ParseFlags(TableTheme theme) {
        this.theme = theme;
    }

    /**
     * Renders a head or body row: its cells collect themselves into cells, and the row's text is
     * replaced by one TableSpan that draws them.
     */
    public static void visitRow(ParseFlags flags, MarkwonVisitor visitor, Node row) {
        visitor.blockStart(row);
        int start = visitor.length();
        visitor.visitChildren(row);
        if (flags.cells != null) {
            SpannableBuilder builder = visitor.builder();
            // The cells took their text out of the builder; the span needs one character to cover.
            if (start == builder.length()) {
                builder.append(' ');
            }
            boolean header = flags.header;
            TableSpan span = new TableSpan(flags.theme, (ArrayList) flags.cells, header, !header && flags.rowIndex % 2 == 1);
            flags.rowIndex = header ? 0 : flags.rowIndex + 1;
            visitor.setSpans(start, span);
            flags.cells = null;
        }
        visitor.blockEnd(row);
    }
}
