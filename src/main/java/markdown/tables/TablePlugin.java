/*
 * Markwon plugin that runs in one of two modes chosen by its constructor. Mode 0 adds the GFM
 * tables extension to the parser and maps table nodes to TableCellVisitor instances that share one
 * ParseFlags. It resets that state before each render and, around setText, detaches and attaches
 * redraw hooks for the TableSpans in the view's text. Mode 1 registers a CustomDelimiterProcessor,
 * a BlockRenderer for CustomNode, and a CustomSpanFactory built from its CustomConfig; its render
 * and setText hooks do nothing.
 */
package markdown.tables;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import extension.CustomConfig;
import extension.CustomDelimiterProcessor;
import extension.CustomNode;
import extension.CustomSpanFactory;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;

import java.util.Collections;

import markdown.render.BlockRenderer;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableBody;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import ru.telvolin.app.R;

import state.InvalidateRunnable;
import state.ParseFlags;

public final class TablePlugin extends AbstractMarkwonPlugin {
    /**
     * 0 for the table mode and 1 for the custom-delimiter mode; every override switches on this
     * value.
     */
    public final int kind;
    /**
     * Holds a ParseFlags in mode 0 and a CustomConfig in mode 1; the methods cast it according to
     * kind, so the two must match.
     */
    public final Object state;

    public TablePlugin(TableTheme theme) {
        this.kind = 0;
        this.state = new ParseFlags(theme);
    }

    @Override
    public void afterSetText(TextView canvasDrawer) {
        switch (kind) {
            case 0:
                {
                    Object[] objArr;
                    CharSequence text = canvasDrawer.getText();
                    boolean isEmpty = TextUtils.isEmpty(text);
                    int i = 0;
                    // Only non-empty Spanned text can carry TableSpans; for any other text nothing
                    // is hooked.
                    if (!isEmpty && (text instanceof Spanned)) {
                        objArr = ((Spanned) text).getSpans(0, text.length(), TableSpan.class);
                    } else {
                        objArr = null;
                    }
                    if (objArr != null && objArr.length > 0) {
                        // The tag records that a SchedulerAttachListener is already registered, so
                        // setting text again does not add a second one.
                        if (canvasDrawer.getTag(R.id.markwon_tables_scheduler) == null) {
                            SchedulerAttachListener attachListener = new SchedulerAttachListener(canvasDrawer, 0);
                            canvasDrawer.addOnAttachStateChangeListener(attachListener);
                            canvasDrawer.setTag(R.id.markwon_tables_scheduler, attachListener);
                        }
                        // One runnable per setText is shared by every table span in the text, so
                        // their remove-then-post calls keep a single pending redraw.
                        InvalidateRunnable invalidateRunnable = new InvalidateRunnable(canvasDrawer);
                        int length = objArr.length;
                        while (i < length) {
                            ((TableSpan) objArr[i]).invalidator = invalidateRunnable;
                            i++;
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void beforeRender(Node node) {
        switch (kind) {
            case 0:
                {
                    // Clears what a previous render left behind, so the first cell of this
                    // document starts a new list with the header flag off.
                    ParseFlags parseFlags = (ParseFlags) this.state;
                    parseFlags.cells = null;
                    parseFlags.header = false;
                    parseFlags.rowIndex = 0;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        switch (kind) {
            case 0:
                {
                    Object[] spans;
                    CharSequence text = textView.getText();
                    boolean isEmpty = TextUtils.isEmpty(text);
                    int i = 0;
                    // Reads the text the view still shows, whose spans are about to be replaced.
                    if (!isEmpty && (text instanceof Spanned)) {
                        spans = ((Spanned) text).getSpans(0, text.length(), TableSpan.class);
                    } else {
                        spans = null;
                    }
                    // Detaching the invalidator stops spans of the old text from posting redraws
                    // or relayouts to this view once it shows new text.
                    if (spans != null && spans.length > 0) {
                        int length = spans.length;
                        while (i < length) {
                            ((TableSpan) spans[i]).invalidator = null;
                            i++;
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void configureParser(Parser.Builder taggedHolder) {
        switch (kind) {
            case 0:
                // Mode 0 only needs the GFM tables extension, so that table blocks parse into
                // TableBlock, TableHead, TableBody, TableRow and TableCell nodes.
                taggedHolder.extensions(Collections.singleton(TablesExtension.create()));
                return;
            default:
                {
                    CustomDelimiterProcessor delimiterProcessor = new CustomDelimiterProcessor();
                    taggedHolder.customDelimiterProcessor(delimiterProcessor);
                    return;
                }
        }
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder bindingMap) {
        switch (kind) {
            case 1:
                // Only mode 1 registers a span factory; mode 0 leaves the factory builder
                // untouched.
                bindingMap.setFactory(CustomNode.class, new CustomSpanFactory((CustomConfig) state));
                return;
            default:
                return;
        }
    }

    @Override
    public final void configureVisitor(MarkwonVisitor.Builder bindingMap) {
        switch (kind) {
            case 0:
                {
                    ParseFlags parseFlags = (ParseFlags) this.state;
                    // Visitor kinds are 3 for body, 2 for row, 1 for head and 0 for cell, matching
                    // TableCellVisitor.visit. All of them share one ParseFlags, so the cells
                    // stored during cell visits sit in the same object that the row visits
                    // receive.
                    bindingMap.on(TableBlock.class, new BlockRenderer(2));
                    bindingMap.on(TableBody.class, new TableCellVisitor(parseFlags, 3));
                    bindingMap.on(TableRow.class, new TableCellVisitor(parseFlags, 2));
                    bindingMap.on(TableHead.class, new TableCellVisitor(parseFlags, 1));
                    bindingMap.on(org.commonmark.ext.gfm.tables.TableCell.class, new TableCellVisitor(parseFlags, 0));
                    return;
                }
            default:
                bindingMap.on(CustomNode.class, new BlockRenderer(3));
                return;
        }
    }

    /**
     * Mode 1 constructor; the config is read only when the span factory is built.
     */
    public TablePlugin(CustomConfig config) {
        this.kind = 1;
        this.state = config;
    }
}
