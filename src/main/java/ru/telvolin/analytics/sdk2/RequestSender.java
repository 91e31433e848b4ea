/*
 * Sends a named request described by a SendRequestAction, in suspending style and with an untyped
 * result.
 */
package ru.telvolin.analytics.sdk2;

public interface RequestSender {
    Object sendRequest(String name, SendRequestAction action, kotlin.coroutines.Continuation continuation);
}
