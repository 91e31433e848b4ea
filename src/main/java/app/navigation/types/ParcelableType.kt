/*
 * Provides a navigation argument type for one nullable Parcelable or Serializable class. The class
 * is checked once at construction, and the Bundle call used for each value is chosen by that
 * value's runtime type. Equality and hash code both depend only on that class.
 */
package app.navigation.types

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType

class ParcelableType<T>(private val type: Class<T>) :
    NavType<T?>(
        isNullableAllowed = true,
    ) {

    init {
        // Either interface is accepted; a class implementing neither is rejected before the type
        // can be used.
        if (!Parcelable::class.java.isAssignableFrom(type) &&
            !java.io.Serializable::class.java.isAssignableFrom(type)
        ) {
            throw java.lang.IllegalArgumentException(
                "$type does not implement Parcelable or Serializable."
            )
        }
    }

    override fun get(bundle: Bundle, key: kotlin.String): T? {
        return bundle.get(key) as T
    }

    override val name: kotlin.String
        get() = type.name

    override  fun parseValue(value: kotlin.String): T? {
        throw  java.lang.UnsupportedOperationException("Parcelables don't support default values.")
    }

    override fun put(bundle: Bundle, key: kotlin.String, value: T?) {
        type.cast(value)
        // A null value is stored as a null Parcelable
        when (value) {
            // A class implementing both interfaces is stored as Parcelable, because that case is
            // checked first.
            null, is Parcelable -> bundle.putParcelable(key, value as Parcelable?)
            is java.io.Serializable -> bundle.putSerializable(key, value)
        }
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return when {
            this === other -> true
            other == null || app.navigation.types.ParcelableType::class.java != other::class.java -> false
            else -> {
                type == (other as app.navigation.types.ParcelableType<*>).type
            }
        }
    }

    override fun hashCode(): kotlin.Int {
        var result = type.hashCode()

        return result
    }

}
