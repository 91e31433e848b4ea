/*
 * HttpRequest built from a ClientCall and a RequestData. The constructor copies RequestData's
 * method, url, body and attributes into typed final fields, and each getter returns one of those
 * fields or, for the coroutine context, the client's context.
 */
package network.request;

import call.ClientCall;

import data.RequestData;

import http.BodyContent;
import http.CalendarComposables;
import app.factory.FormApiContext;
import http.ScreenTabsContent;

import kotlin.coroutines.CoroutineContext;

import handlers.Attributes;

public final class HttpRequestData implements HttpRequest {
    public final Attributes attributes;
    public final CalendarComposables body;
    public final ClientCall client;
    public final FormApiContext method;
    public final ScreenTabsContent url;

    /**
     * Each value is cast on the way in, so a RequestData holding values of another type fails here
     * with ClassCastException rather than at a later read.
     */
    public HttpRequestData(ClientCall clientCall, RequestData requestData) {
        this.client = clientCall;
        this.method = (FormApiContext) requestData.method;
        this.url = (ScreenTabsContent) requestData.url;
        this.body = (CalendarComposables) requestData.body;
        this.attributes = (Attributes) requestData.attributes;
    }

    @Override
    public final BodyContent getBody() {
        return this.body;
    }

    @Override
    public final ClientCall getClient() {
        return this.client;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Gives the same result as the interface default.
        return this.client.getCoroutineContext();
    }

    @Override
    public final FormApiContext getMethod() {
        return this.method;
    }

    @Override
    public final ScreenTabsContent getUrl() {
        return this.url;
    }
}
