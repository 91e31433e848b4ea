package ru.telvolin.analytics.sdk2;

/**
 * Three independent flow getters.
 */
public interface FlowProvider {
    rm.p_2 firstFlow();

    rm.p_2 thirdFlow();

    rm.p_2 secondFlow();
}
