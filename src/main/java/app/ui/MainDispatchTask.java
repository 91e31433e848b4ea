/*
 * A no-argument task that, each time it is invoked, asks ClientHost.dispatch to run a
 * DeferredRunCoroutine on the main dispatcher, handing over the host, the deferred and the block.
 * invoke returns Unit straight after dispatching and does not wait for the coroutine or its
 * deferred.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatchTask implements Function0 {
    // Selects which coroutine variant is dispatched on the main thread
    public final int variant;
    public final ClientHost this$0;
    public final CompletableDeferred $deferred;
    public final Function2 $block;

    public MainDispatchTask(ClientHost clientHost, CompletableDeferred completableDeferred, Function2 function2, int variant) {
        this.variant = variant;
        this.this$0 = clientHost;
        this.$deferred = completableDeferred;
        this.$block = function2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The main dispatcher is looked up at invoke time, so building the task does
                    // not touch it.
                    MainCoroutineDispatcher main = Dispatchers.getMain();
                    ClientHost clientHost = this.this$0;
                    CompletableDeferred completableDeferred = this.$deferred;
                    Function2 function2 = this.$block;
                    clientHost.dispatch(main, new DeferredRunCoroutine(clientHost, completableDeferred, function2, null, 0));
                    break;
                }
            // Every variant other than 0 ends up here and starts the coroutine with variant 1.
            default:
                {
                    MainCoroutineDispatcher main = Dispatchers.getMain();
                    ClientHost clientHost = this.this$0;
                    CompletableDeferred completableDeferred = this.$deferred;
                    Function2 function2 = this.$block;
                    clientHost.dispatch(main, new DeferredRunCoroutine(clientHost, completableDeferred, function2, null, 1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
