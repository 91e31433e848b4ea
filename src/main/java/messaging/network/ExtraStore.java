/*
 * Default lookup by key that delegates to LinkHandler.handleLink, so implementers must be
 * LinkHandlers.
 */
package messaging.network;

import app.ui.LinkHandler;
import kotlin.coroutines.Continuation;

public interface ExtraStore {
    default Object fetchByKey(String str, Continuation continuation) {
        return ((LinkHandler) this).handleLink(str, null, true, continuation);
    }
}
