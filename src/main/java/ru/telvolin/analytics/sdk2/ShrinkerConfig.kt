/*
 * Holds length and count limits plus ignored content keys for shrinking, each with a default, and
 * gives them value semantics by hand: equals compares all nine properties, hashCode folds the same
 * nine, and toString lists them under ShrinkerCfg.
 */
package ru.telvolin.analytics.sdk2

/**
 * With no arguments, contentObjectIgnoreKeys takes AnalyticsConstants.ReservedParamKeys.keys, so
 * two default configs compare equal whenever that list is equal to itself.
 */
class ShrinkerConfig(
    val eventNameLength: Int = 500,
    val eventTitleLength: Int = 100,
    val eventValueLongLength: Int = 500,
    val eventValueShortLength: Int = 100,
    val eventEcoValueShortLength: Int = 200,
    val ecommerceValueLength: Int = 100,
    val stacktraceLength: Int = 10000,
    val longValuesLimit: Int = 20,
    val contentObjectIgnoreKeys: List<String> = AnalyticsConstants.ReservedParamKeys.keys
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShrinkerConfig) return false
        if (eventNameLength != other.eventNameLength) return false
        if (eventTitleLength != other.eventTitleLength) return false
        if (eventValueLongLength != other.eventValueLongLength) return false
        if (eventValueShortLength != other.eventValueShortLength) return false
        if (eventEcoValueShortLength != other.eventEcoValueShortLength) return false
        if (ecommerceValueLength != other.ecommerceValueLength) return false
        if (stacktraceLength != other.stacktraceLength) return false
        if (longValuesLimit != other.longValuesLimit) return false
        // Lists compare element by element in order, so the same keys in another order make two
        // configs unequal.
        if (contentObjectIgnoreKeys != other.contentObjectIgnoreKeys) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds with the multiplier 31 over exactly the properties equals checks, so equal configs
        // always hash equally; adding a property means updating equals, hashCode and toString
        // together.
        var result = eventNameLength.hashCode()
        result = 31 * result + eventTitleLength.hashCode()
        result = 31 * result + eventValueLongLength.hashCode()
        result = 31 * result + eventValueShortLength.hashCode()
        result = 31 * result + eventEcoValueShortLength.hashCode()
        result = 31 * result + ecommerceValueLength.hashCode()
        result = 31 * result + stacktraceLength.hashCode()
        result = 31 * result + longValuesLimit.hashCode()
        result = 31 * result + contentObjectIgnoreKeys.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShrinkerCfg(eventNameLength=$eventNameLength, eventTitleLength=$eventTitleLength, " +
                "eventValueLongLength=$eventValueLongLength, eventValueShortLength=$eventValueShortLength, " +
                "eventEcoValueShortLength=$eventEcoValueShortLength, ecommerceValueLength=$ecommerceValueLength, " +
                "stacktraceLength=$stacktraceLength, longValuesLimit=$longValuesLimit, " +
                "contentObjectIgnoreKeys=$contentObjectIgnoreKeys)"
    }
}
