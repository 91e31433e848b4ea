/*
 * Closeable database handle whose prepare method turns SQL text into a Statement.
 */
package app.sqlite;

public interface Database
        extends AutoCloseable {
    Statement prepare(String query);
}
