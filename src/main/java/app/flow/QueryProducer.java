/*
 * Immutable pair holding a FlowSource and a coroutine ProducerScope, both set once at
 * construction.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;

public final class QueryProducer {
    public final FlowSource opener;

    public final ProducerScope scope;

    public QueryProducer(FlowSource opener, ProducerScope scope) {
        this.opener = opener;
        this.scope = scope;
    }
}
