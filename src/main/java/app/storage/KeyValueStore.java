/*
 * Declares a store whose entries are cleared, or read and set as one Map.
 */
package app.storage;

import java.util.Map;

public interface KeyValueStore {
    void clear();

    Map getEntries();

    void setEntries(Map map);
}
