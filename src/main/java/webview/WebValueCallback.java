/*
 * ValueCallback whose branch is fixed by kind: kind 0 reads AppWebViewClient.ERROR_NONE, and any
 * other kind casts the value to String, which throws ClassCastException for other types.
 */
package webview;

import android.webkit.ValueCallback;

public final class WebValueCallback implements ValueCallback {
    public final int kind;

    public WebValueCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(final Object o) {
        switch (this.kind) {
            default: {
                final String s = (String)o;
                return;
            }
            case 0: {
                final int error_NONE = AppWebViewClient.ERROR_NONE;
            }
        }
    }
}
