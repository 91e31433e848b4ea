/*
 * Fills in omitted arguments from a bit mask, then forwards the call to
 * FilePicker.pickMultipleFiles.
 */
package messaging.network;

import app.ui.FilePicker;
import ej.b0_2;
import java.io.Serializable;
import java.util.Set;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface FilePickerHost {
    static Serializable fetchWithDefaults$default(FilePickerHost filePickerHost, Set set, DocumentKind documentKind, SuspendLambda continuation, int i) {
        if ((i & 1) != 0) {
            set = b0_2.a;
        }
        // Bit 2 picks a count of 5 and its absence picks 10. For example, mask 3 replaces set with
        // b0_2.a and picks 5, while documentKind is kept.
        int count = (i & 2) != 0 ? 5 : 10;
        if ((i & 8) != 0) {
            documentKind = DocumentKind.None;
        }
        return ((FilePicker) filePickerHost).pickMultipleFiles(set, count, 10, documentKind, continuation);
    }
}
