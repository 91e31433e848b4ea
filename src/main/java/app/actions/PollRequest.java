/*
 * Concrete DatabaseHolder that only forwards its service locator, config and two callbacks to the
 * superclass, adding no state of its own.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

import unnamed.ServiceLocator;

import app.domain.model.DatabaseConfig;

public final class PollRequest extends DatabaseHolder {

    public PollRequest(ServiceLocator serviceLocator, DatabaseConfig databaseConfig, Function1 firstCallback, Function1 secondCallback) {
        super(serviceLocator, databaseConfig, firstCallback, secondCallback);
    }
}
