/*
 * Holds five views of one layout (a root frame, an overlay, an inner container, a panel and a
 * title) as final references set once by the constructor.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutBinding {
    public final FrameLayout root;
    public final View overlay;
    public final FrameLayout container;
    public final LinearLayout panel;
    public final TextView title;

    public LayoutBinding(FrameLayout root, View overlay,
                         FrameLayout container, LinearLayout panel, TextView title) {
        this.root = root;
        this.overlay = overlay;
        this.container = container;
        this.panel = panel;
        this.title = title;
    }
}
