/*
 * Read-only view of an outgoing request: the client call that owns it, plus its attributes, method
 * and URL. As a CoroutineScope it runs in the client's coroutine context unless an implementation
 * overrides that.
 */
package network.request;

import call.ClientCall;

import http.DateRangeComponents;
import app.factory.FormApiContext;
import http.ScreenTabsContent;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import handlers.Attributes;

public interface HttpRequest extends DateRangeComponents, CoroutineScope {
    @Override
    default CoroutineContext getCoroutineContext() {
        return getClient().getCoroutineContext();
    }

    ClientCall getClient();

    Attributes getAttributes();

    FormApiContext getMethod();

    ScreenTabsContent getUrl();
}
