/*
 * Splits numeric text into a number and a trailing unit, looks up message digests, and creates
 * container products by the type fixed at construction: type 3 yields a BindingMap of all
 * unqualified ServiceWrapper registrations, and other types, including the 1 and 2 set by the
 * secondary constructors, yield a ServiceWrapper.
 */
package app.factory2

import android.text.TextUtils
import androidx.compose.ui.text.TextStyle
import app.registry.BindingMap
import app.registry.ServiceWrapper
import bb.ComponentContainer
import bb.ComponentFactory
import bb.Qualified
import mlkit.text.util.MlKitHelper
import units.ValueWithUnit
import java.security.MessageDigest
import java.security.Provider

class TypedComponentFactory(val type: Int) : LogSink, ComponentFactory<Any> {
    constructor(helper: MlKitHelper) : this(1)

    constructor(ultraWide: TextStyle, long: TextStyle, short: TextStyle) : this(2)

    companion object {
        @Suppress("KotlinConstantConditions")
        @JvmStatic
        fun parseValueAndUnit(value: String): ValueWithUnit? {
            if (!TextUtils.isEmpty(value)) {
                try {
                    val length = value.length
                    var index = length - 1
                    val lastIndex = index
                    // Scans backward for the last digit: the text up to it is parsed as the number
                    // and the rest becomes the unit. "12.5px" gives 12.5f with unit "px", and
                    // "100" gives unit null. Text with no digit, or a prefix that toFloat rejects
                    // such as "px12", returns null.
                    while (index > -1) {
                        if (value[index].isDigit()) {
                            val end = index + 1
                            val number = value.substring(0, end)
                            val parsed = number.toFloat()
                            val unit = if (index == lastIndex) null else value.substring(end, length)
                            return ValueWithUnit(unit, parsed)
                        }
                        index--
                    }
                } catch (_: NumberFormatException) {
                }
            }
            return null
        }
    }

    override fun createDigest(s: String?, provider: Provider?): MessageDigest? {
        // With no provider, the algorithm is looked up through the default providers.
        return provider?.let {
            MessageDigest.getInstance(s, it)
        } ?: MessageDigest.getInstance(s)
    }

    override fun create(container: ComponentContainer): Any? = when (type) {
        3 -> {
            val registrations = container.setOf(Qualified.unqualified(ServiceWrapper::class.java))
            BindingMap(registrations)
        }

        else -> ServiceWrapper(container.c(MlKitHelper::class.java))
    }
}
