/*
 * Markwon node visitor for GFM table nodes, where kind picks the node type it handles. A cell
 * visit renders the cell's children into the shared builder, cuts that text back out, and stores
 * it with an alignment code in the shared ParseFlags cell list. Head and row visits hand off to
 * ParseFlags.visitRow, and a body visit renders its rows and then resets the row index.
 */
package markdown.tables;

import java.util.ArrayList;

import android.text.SpannableString;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;

import org.commonmark.ext.gfm.tables.TableBody;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.node.Node;

import state.ParseFlags;

public final class TableCellVisitor implements MarkwonVisitor.NodeVisitor<Node> {
    /**
     * 0 handles a cell, 1 a head, 2 a row, and any other value a body; the values are set by
     * TablePlugin.configureVisitor.
     */
    public final int kind;
    /**
     * Shared with the other visitors of the same plugin and reset by TablePlugin.beforeRender.
     */
    public final ParseFlags tableState;

    public TableCellVisitor(ParseFlags parseFlags, int i) {
        this.kind = i;
        this.tableState = parseFlags;
    }

    @Override
    public final void visit(MarkwonVisitor taggedHolder, Node node) {
        switch (this.kind) {
            case 0:
                {
                    org.commonmark.ext.gfm.tables.TableCell textBlockStyle = (org.commonmark.ext.gfm.tables.TableCell) node;
                    // Builder length before the children render; everything after this position is
                    // this cell's text.
                    int start = taggedHolder.length();
                    taggedHolder.visitChildren(textBlockStyle);
                    ParseFlags parseFlags = this.tableState;
                    ArrayList cells = (ArrayList) parseFlags.cells;
                    int alignment = 2;
                    // The list is made on first use, so after a reset to null the next cell starts
                    // a fresh list.
                    if (cells == null) {
                        parseFlags.cells = new ArrayList<>(2);
                    }
                    ArrayList rowCells = (ArrayList) parseFlags.cells;
                    org.commonmark.ext.gfm.tables.TableCell.Alignment cellAlignment = textBlockStyle.getAlignment();
                    // Ordinal 1 gives code 1, ordinal 2 keeps code 2, and any other ordinal or a
                    // missing alignment gives 0.
                    if (cellAlignment != null) {
                        int ordinal = cellAlignment.ordinal();
                        if (ordinal == 1) {
                            alignment = 1;
                        } else if (ordinal != 2) {
                            alignment = 0;
                        }
                    } else {
                        alignment = 0;
                    }
                    // Move the cell's text and the spans inside it out of the shared builder.
                    SpannableBuilder builder = taggedHolder.builder();
                    CharSequence sequence = builder.removeFromEnd(start);
                    SpannableString cellText = new SpannableString(sequence);
                    rowCells.add(new TableCell(alignment, cellText));
                    // Overwritten by each cell, so the state's header flag is that of the last
                    // cell visited.
                    parseFlags.header = textBlockStyle.isHeader();
                    return;
                }
            case 1:
                ParseFlags.visitRow(this.tableState, taggedHolder, (TableHead) node);
                return;
            case 2:
                ParseFlags.visitRow(this.tableState, taggedHolder, (TableRow) node);
                return;
            default:
                taggedHolder.visitChildren((TableBody) node);
                // Resets the row counter once all of the body's rows have been visited.
                this.tableState.rowIndex = 0;
                return;
        }
    }
}
