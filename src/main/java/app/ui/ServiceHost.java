/*
 * AppTask subclass built from a ServiceLocator that also implements DateProvider. It shares one
 * class-wide lazy value made by LazyValueFactory with argument 1, which kotlin's lazy builds on
 * first getValue.
 */
package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.network.DateProvider;
import unnamed.ServiceLocator;

public final class ServiceHost extends AppTask implements DateProvider {
    public static final Lazy lazyValue$delegate = LazyKt.lazy(new LazyValueFactory(1));

    public ServiceHost(ServiceLocator locator) {
        super(locator);
    }
}
