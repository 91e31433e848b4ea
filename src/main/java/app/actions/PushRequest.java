package app.actions;

import sj.ValueCallback2;

import unnamed.ServiceLocator;

import app.domain.model.DatabaseConfig;

/**
 * Adds no behaviour of its own; state and callbacks come from DatabaseHolder.
 */
public final class PushRequest extends DatabaseHolder {

    public PushRequest(ServiceLocator serviceLocator, DatabaseConfig databaseConfig, ValueCallback2 firstCallback, ValueCallback2 secondCallback) {
        super(serviceLocator, databaseConfig, firstCallback, secondCallback);
    }
}
