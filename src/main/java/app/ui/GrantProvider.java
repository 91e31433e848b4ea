/*
 * Supplier bound to one DeviceActionsManager. Variant 0 of $r8$classId builds a MutexHolder from
 * the manager's binder; any other variant hands a ViewModelActionContinuation to AppTask.launchIo.
 */
package app.ui;

import app.permission.MutexHolder;
import app.timing.ViewModelActionContinuation;
import kotlin.Unit;
import app.service.ServiceFactory;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function0;

public final class GrantProvider implements Function0 {
    public final int $r8$classId;
    public final DeviceActionsManager f$0;

    public GrantProvider(DeviceActionsManager deviceActionsManager, int i) {
        this.$r8$classId = i;
        this.f$0 = deviceActionsManager;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        DeviceActionsManager deviceActionsManager = this.f$0;
        switch (i) {
            case 0:
                // binder is read and cast to ServiceFactory on every call, so each invoke asks the
                // factory again. A binder of another type throws ClassCastException.
                ServiceFactory serviceFactory = (ServiceFactory) deviceActionsManager.binder;
                if (serviceFactory != null) {
                    return (MutexHolder) serviceFactory.invoke();
                }
                new LinkedHashMap<>();
                new LinkedHashSet<>();
                new LinkedHashSet<>();
                // A null binder ends here with a message that the factory needs an application
                // Context.
                throw new IllegalArgumentException("Android requires Context. Pass applicationContext to GrantFactory.create().\nExample: GrantFactory.create(applicationContext)");
            default:
                // The result is always Unit; nothing from the launched work comes back through
                // invoke.
                AppTask.launchIo(deviceActionsManager, new ViewModelActionContinuation(deviceActionsManager, null, 23));
                return Unit.INSTANCE;
        }
    }
}
