/*
 * Returns three Long values, each paired with the Duration it took to obtain.
 */
package ru.telvolin.analytics.sdk2;

public interface FlowProvider {
    kotlin.time.TimedValue<Long> firstFlow();

    kotlin.time.TimedValue<Long> thirdFlow();

    kotlin.time.TimedValue<Long> secondFlow();
}
