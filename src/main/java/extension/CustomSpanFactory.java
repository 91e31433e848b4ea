package extension;

import android.text.style.BackgroundColorSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Span for a CustomNode: its text gets the configured background colour.
 */
public final class CustomSpanFactory implements SpanFactory {
    public final CustomConfig config;

    public CustomSpanFactory(CustomConfig config) {
        this.config = config;
    }

    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return new BackgroundColorSpan(config.backgroundColor);
    }
}
