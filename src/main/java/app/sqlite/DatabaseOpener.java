/*
 * Single-method factory that opens a Database by name.
 */
package app.sqlite;

public interface DatabaseOpener {
    Database open(String databaseName);
}
