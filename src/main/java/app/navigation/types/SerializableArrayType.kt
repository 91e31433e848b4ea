/*
 * Provides a navigation argument type for nullable arrays of a Serializable class. The array class
 * is resolved once from the element class. It then names the type, checks values before storage
 * and decides equality between instances, while argument values are compared by deep content.
 */
package app.navigation.types

import android.os.Bundle
import androidx.navigation.NavType
import java.io.Serializable

class SerializableArrayType<T : Serializable>(type: Class<T>) :
    NavType<Array<T>?>(
        isNullableAllowed = true,
    ) {

    // Class of the array type (T[]), not of the element type
    private val arrayType: Class<Array<T>>

    init {
        if (!Serializable::class.java.isAssignableFrom(type)) {
            throw  java.lang.IllegalArgumentException(
                "$type does not implement Serializable."
            )
        }
        arrayType = try {
            // [L plus the element name plus ; is the JVM name of that array class. A missing class
            // surfaces as a RuntimeException.
            Class.forName("[L" + type.name + ";") as Class<Array<T>>
        } catch (e: ClassNotFoundException) {
            throw java.lang.RuntimeException(e)
        }
    }

    override  fun get(bundle: Bundle, key: kotlin.String): Array<T>? {
        return bundle.get(key) as Array<T>?
    }

    override val name: kotlin.String
        get() = arrayType.name

    override  fun parseValue(value: kotlin.String): Array<T>? {
        // Arguments of this type cannot take a default value written as a string.
        throw  java.lang.UnsupportedOperationException("Arrays don't support default values.")
    }

    override  fun put(bundle: Bundle, key: kotlin.String, value: Array<T>?) {
        arrayType.cast(value)
        // Java arrays implement Serializable, so the whole array, or null, is stored with one
        // putSerializable call.
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return when {
            this === other -> true
            other == null || app.navigation.types.SerializableArrayType::class.java != other::class.java -> false
            else -> {
                arrayType == (other as app.navigation.types.SerializableArrayType<*>).arrayType
            }
        }
    }

    override  fun valueEquals(value: Array<T>?, other: Array<T>?): Boolean =
        value.contentDeepEquals(other)

    override fun hashCode(): kotlin.Int {
        var result = arrayType.hashCode()

        return result
    }
}
