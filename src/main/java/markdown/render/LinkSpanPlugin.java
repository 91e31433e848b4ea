package markdown.render;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import core.BasePlugin;

import spans.MeasuredTextSpan;
import spans.TextViewSpan;

import widget.RichTextView;

public abstract class LinkSpanPlugin extends BasePlugin {
    @Override
    public final void configureView(RichTextView textView) {
        // An existing movement method is kept. The link method is installed only when none is set,
        // so links become clickable.
        if (textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void prepareText(RichTextView textView, SpannableStringBuilder builder) {
        // Store the rounded pixel width of each measured span's text.
        MeasuredTextSpan[] measuredSpans = builder.getSpans(0, builder.length(), MeasuredTextSpan.class);
        if (measuredSpans != null) {
            Paint paint = textView.getPaint();
            for (MeasuredTextSpan span : measuredSpans) {
                // Adding 0.5 rounds to the nearest pixel: 12.5 becomes 13 and 12.4 becomes 12.
                span.textWidth = (int) (paint.measureText(span.text) + 0.5F);
            }
        }
        // Replace any earlier view span with one covering the whole text.
        TextViewSpan[] viewSpans = builder.getSpans(0, builder.length(), TextViewSpan.class);
        if (viewSpans != null) {
            for (TextViewSpan span : viewSpans) {
                builder.removeSpan(span);
            }
        }
        // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end stays covered by
        // the single view span.
        builder.setSpan(new TextViewSpan(textView), 0, builder.length(), 18);
    }
}
