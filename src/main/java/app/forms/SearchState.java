/*
 * Plain mutable pair of an enabled flag and an int count.
 */
package app.forms;

public final class SearchState {
    public boolean enabled;
    public int count;
}
