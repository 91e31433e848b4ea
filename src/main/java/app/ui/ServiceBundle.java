/*
 * Pairs a ConnectionHandle with a SimpleModalCardFragment. Both fields are final and are set once
 * in the constructor.
 */
package app.ui;

import app.banner.SimpleModalCardFragment;

public final class ServiceBundle {
    public final ConnectionHandle repository;
    public final SimpleModalCardFragment settings;

    public ServiceBundle(ConnectionHandle repository, SimpleModalCardFragment settings) {
        this.repository = repository;
        this.settings = settings;
    }
}
