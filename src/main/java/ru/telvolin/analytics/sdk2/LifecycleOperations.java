package ru.telvolin.analytics.sdk2;

public interface LifecycleOperations {
    /**
     * Each operation receives the caller's continuation and returns an Object result.
     */
    Object flush(jj.c_2 continuation);

    Object start(jj.c_2 continuation);

    Object stop(jj.c_2 continuation);
}
