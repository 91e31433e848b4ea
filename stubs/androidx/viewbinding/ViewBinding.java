// Replacement for androidx.databinding:viewbinding, which no registry here serves and which the Balloon
// library's generated layout bindings implement: a binding hands out the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
