/*
 * Mutable slots for two Jobs and an int generation, initially null and 0.
 */
package app.inputfields;

import kotlinx.coroutines.Job;

public final class LoadState {
    public Job loadJob;
    public int generation;
    public Job refreshJob;
}
