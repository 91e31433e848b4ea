/*
 * Zero-argument callback for DashboardViewModel. Kind 0 navigates to the authenticator route, and
 * any other kind launches an IO ScreenStateCoroutine with variant 4.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import analysis.NavigationRoute;

public final class SecureCodeAction implements Function0 {
    public final DashboardViewModel owner;
    public final int kind;

    public SecureCodeAction(DashboardViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke() {
        switch(this.kind) {
        case 0:
            this.owner.locator.getNavigation().navigate(NavigationRoute.authenticatorRoute);
            break;
        default:
            // Every kind other than 0, e.g. 1 or 2, ends here.
            AppTask.launchIo(this.owner, new ScreenStateCoroutine(this.owner, 4));
        }

        return Unit.INSTANCE;
    }
}
