/*
 * Closeable prepared statement with bind methods by parameter index, step to advance, typed column
 * getters, and reset for reuse.
 */
package app.sqlite;

public interface Statement
        extends AutoCloseable {
    String getText(int column);

    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindNull(int index);

    boolean step();

    byte[] getBlob(int column);

    int getColumnCount();

    String getColumnName(int column);

    long getLong(int column);

    boolean isNull(int column);

    void bindText(int index, String value);

    void reset();
}
