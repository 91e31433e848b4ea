/*
 * Loads an IMS entity by id through the repository's database store, with a short repeat mode.
 */
package messaging.network;

import app.reflect.calls.SupportUtils;
import app.ui.ImsRepository;
import app.ui.RepeatMode2;
import app.ui.StringFetchLambda;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import qm.x_2;

public interface Disposable {
    static Object loadEntity(Disposable disposable, String str, SuspendLambda continuation) {
        ImsRepository imsRepository = (ImsRepository) disposable;
        // This works only when disposable is an ImsRepository. The key comes from x_2.i0 applied
        // to the template, with '#nullable' appended to str.
        return SupportUtils.collectWithMode(imsRepository.imsDatabase.store(), x_2.i0("ims-entity-{ID}", "{ID}", str + "#nullable", false), false, RepeatMode2.Short, new StringFetchLambda(imsRepository, str, null, 1), continuation);
    }
}
