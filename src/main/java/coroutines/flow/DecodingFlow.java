/*
 * Wraps a source flow so that collecting it hands the source a ScrollCollector built around the
 * downstream collector and the serializer, charset, decoder and extra argument fixed at
 * construction. The collect result is passed back only when it signals suspension.
 */
package coroutines.flow;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import pages.home.ScrollCollector;

public final class DecodingFlow implements Flow {
    public final Flow source;
    public final uh.g_2 serializer;
    public final Charset charset;
    public final fi.a_2 decoder;
    public final Object resultArg;

    public DecodingFlow(Flow flow, uh.g_2 deserializationStrategy, Charset charset, fi.a_2 typeInfo, Object obj) {
        this.source = flow;
        this.serializer = deserializationStrategy;
        this.charset = charset;
        this.decoder = typeInfo;
        this.resultArg = obj;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh ScrollCollector is built on every collect call, so separate collections share
        // only the final fields of this flow.
        Object collected = this.source.collect(new ScrollCollector(collector, this.serializer, this.charset, this.decoder, this.resultArg), continuation);
        // A suspension is passed up unchanged so the caller suspends too; any other result is
        // replaced by kotlin.Unit.INSTANCE.
        if (collected == ij.a_2.COROUTINE_SUSPENDED) {
            return collected;
        }
        return kotlin.Unit.INSTANCE;
    }
}
