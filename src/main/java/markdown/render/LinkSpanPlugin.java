package markdown.render;

import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.TextViewSpan;

public abstract class LinkSpanPlugin extends AbstractMarkwonPlugin {
    @Override
    public final void afterSetText(TextView textView) {
        // An existing movement method is kept. The link method is installed only when none is set,
        // so links become clickable.
        if (textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void beforeSetText(TextView textView, Spanned markdown) {
        // Store the pixel width of each ordered list number, measured with the view's paint.
        OrderedListItemSpan.measure(textView, markdown);
        if (!(markdown instanceof Spannable)) {
            return;
        }
        Spannable builder = (Spannable) markdown;
        // Replace any earlier view span with one covering the whole text.
        TextViewSpan[] viewSpans = builder.getSpans(0, builder.length(), TextViewSpan.class);
        if (viewSpans != null) {
            for (TextViewSpan span : viewSpans) {
                builder.removeSpan(span);
            }
        }
        // Inclusive at both ends, so text inserted at either end stays covered by the single view
        // span.
        builder.setSpan(new TextViewSpan(textView), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
