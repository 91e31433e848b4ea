/*
 * Loads an IMS entity by id through the repository, which keeps it in the memory cache for a short
 * while.
 */
package messaging.network;

import app.ui.ImsRepository;
import kotlin.coroutines.Continuation;

public interface Disposable {
    static Object loadEntity(Disposable disposable, String str, Continuation continuation) {
        // This works only when disposable is an ImsRepository.
        return ((ImsRepository) disposable).loadEntity(str, continuation);
    }
}
