/*
 * Provides a navigation argument type for nullable arrays of a Parcelable class, stored in and
 * read from a Bundle under a key. The element class is checked and turned into its array class
 * once, at construction. That array class then names the type, checks values before they are
 * stored and decides equality between instances, while argument values are compared by deep
 * content.
 */
package app.navigation.types

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType

class ParcelableArrayType<T : Parcelable>(type: Class<T>) :
    NavType<Array<T>?>(
        isNullableAllowed = true,
    ) {

    // Class of the array type (T[]), not of the element type
    private val arrayType: Class<Array<T>>

    init {
        // Generic bounds are erased at runtime, so the element class is checked again here.
        if (!Parcelable::class.java.isAssignableFrom(type)) {
            throw java.lang.IllegalArgumentException(
                "$type does not implement Parcelable."
            )
        }
        arrayType = try {
            // JVM array class names take the form [L plus the element name plus ;, so
            // com.example.Item gives [Lcom.example.Item; here.
            Class.forName("[L" + type.name + ";") as Class<Array<T>>
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(e)
        }
    }

    override fun get(bundle: Bundle, key: kotlin.String): Array<T>? {
        return bundle.get(key) as Array<T>?
    }

    override val name: kotlin.String
        get() = arrayType.name

    override fun parseValue(value: kotlin.String): Array<T>? {
        throw UnsupportedOperationException("Arrays don't support default values.")
    }

    override fun put(bundle: Bundle, key: kotlin.String, value: Array<T>?) {
        // cast throws ClassCastException for a value of another array class; null passes through.
        arrayType.cast(value)
        bundle.putParcelableArray(key, value)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return when {
            this === other -> true
            other == null || app.navigation.types.ParcelableArrayType::class.java != other::class.java -> false
            else -> {
                arrayType == (other as app.navigation.types.ParcelableArrayType<*>).arrayType
            }
        }
    }

    override fun valueEquals(value: Array<T>?, other: Array<T>?): Boolean =
        value.contentDeepEquals(other)

    override fun hashCode(): kotlin.Int {
        return arrayType.hashCode()
    }
}
