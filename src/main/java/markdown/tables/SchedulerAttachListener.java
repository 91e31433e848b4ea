package markdown.tables;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import ru.telvolin.app.R;

/**
 * Installed once per text view that shows tables (kind 0): when the view leaves the window, its
 * table spans stop redrawing it, and the listener removes itself and its tag.
 */
public final class SchedulerAttachListener implements View.OnAttachStateChangeListener {
    public final TextView textView;
    public final int kind;

    public SchedulerAttachListener(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            for (TableSpan span : ((Spanned) text).getSpans(0, text.length(), TableSpan.class)) {
                span.invalidator = null;
            }
        }
        view.removeOnAttachStateChangeListener(this);
        view.setTag(R.id.markwon_tables_scheduler, null);
    }
}
