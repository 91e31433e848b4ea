package state;

import android.widget.TextView;

/**
 * Sets a text view's text again, so that spans whose size changed (tables, images) are laid out
 * anew.
 */
public final class InvalidateRunnable implements Runnable {
    public final TextView textView;

    public InvalidateRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setText(textView.getText());
    }
}
