package markdown.tables;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import extension.CustomConfig;
import extension.CustomDelimiterProcessor;
import extension.CustomNode;
import extension.CustomSpanFactory;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.TaggedHolder;

import app.registry.BindingMap;

import render.ChatStatus;

import ru.telvolin.app.R;

import state.ParseFlags;

import styles.CharacterStyle;
import styles.Configurator;
import styles.ListStyle;
import styles.ParagraphStyle;
import tablenodes.RowStyle;
import styles.TextBlockStyle;

import runtime.state.StateHolder;

import markdown.render.BlockRenderer;

import widgets.CanvasDrawer;

public final class TablePlugin extends ChatStatus {
    public final int kind;
    public final Object state;

    public TablePlugin(TableTheme theme) {
        this.kind = 0;
        this.state = new ParseFlags(theme);
    }

    @Override
    public void afterSetText(CanvasDrawer canvasDrawer) {
        switch (kind) {
            case 0:
                {
                    Object[] objArr;
                    CharSequence text = canvasDrawer.getText();
                    boolean isEmpty = TextUtils.isEmpty(text);
                    int i = 0;
                    if (!isEmpty && (text instanceof Spanned)) {
                        objArr = ((Spanned) text).getSpans(0, text.length(), TableSpan.class);
                    } else {
                        objArr = null;
                    }
                    if (objArr != null && objArr.length > 0) {
                        if (canvasDrawer.getTag(R.id.markwon_tables_scheduler) == null) {
                            SchedulerAttachListener attachListener = new SchedulerAttachListener(canvasDrawer, 0);
                            canvasDrawer.addOnAttachStateChangeListener(attachListener);
                            canvasDrawer.setTag(R.id.markwon_tables_scheduler, attachListener);
                        }
                        StateHolder stateHolder = new StateHolder(canvasDrawer);
                        int length = objArr.length;
                        while (i < length) {
                            ((TableSpan) objArr[i]).invalidator = stateHolder;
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
    public void beforeRender() {
        switch (kind) {
            case 0:
                {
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
    public void beforeSetText(CanvasDrawer textView, SpannableStringBuilder spannableStringBuilder) {
        switch (kind) {
            case 0:
                {
                    Object[] spans;
                    CharSequence text = textView.getText();
                    boolean isEmpty = TextUtils.isEmpty(text);
                    int i = 0;
                    if (!isEmpty && (text instanceof Spanned)) {
                        spans = ((Spanned) text).getSpans(0, text.length(), TableSpan.class);
                    } else {
                        spans = null;
                    }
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
    public final void configureParser(TaggedHolder taggedHolder) {
        switch (kind) {
            case 0:
                taggedHolder.applyExtensions(Collections.singleton(new Configurator(0)));
                return;
            default:
                {
                    CustomDelimiterProcessor delimiterProcessor = new CustomDelimiterProcessor();
                    ((ArrayList) taggedHolder.tertiary).add(delimiterProcessor);
                    return;
                }
        }
    }

    @Override
    public void configureSpansFactory(BindingMap bindingMap) {
        switch (kind) {
            case 1:
                bindingMap.bindFactory(CustomNode.class, new CustomSpanFactory((CustomConfig) state));
                return;
            default:
                return;
        }
    }

    @Override
    public final void configureVisitor(BindingMap bindingMap) {
        switch (kind) {
            case 0:
                {
                    ParseFlags parseFlags = (ParseFlags) this.state;
                    bindingMap.bindProvider(ParagraphStyle.class, new BlockRenderer(2));
                    bindingMap.bindProvider(CharacterStyle.class, new TableCellVisitor(parseFlags, 3));
                    bindingMap.bindProvider(RowStyle.class, new TableCellVisitor(parseFlags, 2));
                    bindingMap.bindProvider(ListStyle.class, new TableCellVisitor(parseFlags, 1));
                    bindingMap.bindProvider(TextBlockStyle.class, new TableCellVisitor(parseFlags, 0));
                    return;
                }
            default:
                bindingMap.bindProvider(CustomNode.class, new BlockRenderer(3));
                return;
        }
    }

    public TablePlugin(CustomConfig config) {
        this.kind = 1;
        this.state = config;
    }
}
