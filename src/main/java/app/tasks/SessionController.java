/*
 * Interface for a session controller whose operations return Deferred results, plus close. The
 * static helper g fills in the OPTIONAL priority from SessionDefaults, so a caller of e supplies
 * only the map.
 */
package app.tasks;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.Deferred;

import q0.t0_2;

public interface SessionController {

    /**
     * Delegates to e on the given controller with SessionDefaults.optionalMode.
     */
    static Deferred g(SessionController controller, Map map) {
        RequestType requestType = RequestType.SESSION_CONFIG;
        return controller.e(map, SessionDefaults.optionalMode);
    }

    Deferred a(LinkedHashSet linkedHashSet, boolean flag);

    Object b(SuspendLambda lambda);

    Deferred c(AboutAppLoadBlock block, Map map);

    void close();

    Deferred d(Map map, RequestType requestType, t0_2 priority);

    Deferred e(Map map, t0_2 priority);

    Deferred f();

    Deferred h();

    Deferred i(int value);

    Deferred j(List list);
}
