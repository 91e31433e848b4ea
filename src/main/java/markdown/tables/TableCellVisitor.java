package markdown.tables;

import java.util.ArrayList;
import java.util.Iterator;

import app.markdown.Node;

import app.camera.TaggedHolder;

import render.ApprovalsSheetComponents;
import render.FeatureList;
import render.NodeVisitor;
import render.SpanEntry;

import state.ParseFlags;

import tablenodes.CellAlignment;
import styles.CharacterStyle;
import styles.ListStyle;
import tablenodes.RowStyle;
import styles.TextBlockStyle;

public final class TableCellVisitor implements NodeVisitor {
    public final int kind;
    public final ParseFlags tableState;

    public TableCellVisitor(ParseFlags parseFlags, int i) {
        this.kind = i;
        this.tableState = parseFlags;
    }

    @Override
    public final void visit(TaggedHolder taggedHolder, Node node) {
        switch (this.kind) {
            case 0:
                {
                    TextBlockStyle textBlockStyle = (TextBlockStyle) node;
                    int start = taggedHolder.length();
                    taggedHolder.visitChildren(textBlockStyle);
                    ParseFlags parseFlags = this.tableState;
                    ArrayList cells = (ArrayList) parseFlags.cells;
                    int alignment = 2;
                    if (cells == null) {
                        parseFlags.cells = new ArrayList<>(2);
                    }
                    ArrayList rowCells = (ArrayList) parseFlags.cells;
                    CellAlignment cellAlignment = textBlockStyle.alignment;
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
                    FeatureList builder = (FeatureList) taggedHolder.tertiary;
                    StringBuilder text = builder.text;
                    int length = text.length();
                    CharSequence sequence = text.subSequence(start, length);
                    ApprovalsSheetComponents cellText = new ApprovalsSheetComponents(sequence);
                    Iterator iterator = builder.spans.iterator();
                    while (iterator.hasNext()) {
                        SpanEntry entry = (SpanEntry) iterator.next();
                        if (entry == null) {
                            break;
                        }
                        int spanStart = entry.start;
                        if (spanStart >= start) {
                            int spanEnd = entry.end;
                            if (spanEnd <= length) {
                                cellText.setSpan(entry.what, spanStart - start, spanEnd - start, 33);
                                iterator.remove();
                            }
                        }
                    }
                    text.replace(start, length, "");
                    rowCells.add(new TableCell(alignment, cellText));
                    parseFlags.header = textBlockStyle.underline;
                    return;
                }
            case 1:
                ParseFlags.visitRow(this.tableState, taggedHolder, (ListStyle) node);
                return;
            case 2:
                ParseFlags.visitRow(this.tableState, taggedHolder, (RowStyle) node);
                return;
            default:
                taggedHolder.visitChildren((CharacterStyle) node);
                this.tableState.rowIndex = 0;
                return;
        }
    }
}
