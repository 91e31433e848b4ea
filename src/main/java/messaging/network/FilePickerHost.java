/*
 * Fills in omitted arguments from a bit mask, then forwards the call to
 * FilePicker.pickFiles.
 */
package messaging.network;

import app.api.PickerType;
import app.ui.FilePicker;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

public interface FilePickerHost {
    static Object fetchWithDefaults$default(FilePickerHost filePickerHost, Set set, PickerType pickerType, Continuation continuation, int i) {
        if ((i & 1) != 0) {
            set = SetsKt.emptySet();
        }
        // Bit 2 picks a count of 5 and its absence picks 10. For example, mask 3 replaces set with
        // an empty set and picks 5, while pickerType is kept.
        int count = (i & 2) != 0 ? 5 : 10;
        if ((i & 8) != 0) {
            pickerType = PickerType.FILES;
        }
        return ((FilePicker) filePickerHost).pickFiles(set, count, 10, pickerType, continuation);
    }
}
