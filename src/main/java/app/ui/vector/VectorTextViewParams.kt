/*
 * Holds the settings for a text view's vector compound drawables: drawable resource ids for each
 * side, sizes, padding, tint and a content description, all defaulting to null or empty, plus a
 * mutable RTL flag set after construction. Equality, hashing and the string form all cover every
 * property, including the flag, and the hash and string form also keep four slots for drawables
 * that are always null.
 */
package app.ui.vector

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes

class VectorTextViewParams(
    @DrawableRes
    val drawableStartRes: Int? = null,
    @DrawableRes
    val drawableEndRes: Int? = null,
    @DrawableRes
    val drawableBottomRes: Int? = null,
    @DrawableRes
    val drawableTopRes: Int? = null,

    val contentDescription: CharSequence = "",
    @Dimension
    val compoundDrawablePadding: Int? = null,
    @Dimension
    val iconWidth: Int? = null,
    @Dimension
    val iconHeight: Int? = null,
    @DimenRes
    val compoundDrawablePaddingRes: Int? = null,
    @ColorInt
    val tintColor: Int? = null,
    @DimenRes
    val widthRes: Int? = null,
    @DimenRes
    val heightRes: Int? = null,
    @DimenRes
    val squareSizeRes: Int? = null,
) {
    /**
     * Not a constructor parameter, yet part of equals and hashCode, so changing it after the
     * instance is stored in a hashed collection leaves it filed under the old hash.
     */
    var isRtlLayout: Boolean = false

    /**
     * Compares every property one by one, the RTL flag included; two instances are equal only when
     * all fourteen match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false

        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        if (isRtlLayout != other.isRtlLayout) return false
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property, with a null Int
        // counting as 0, so a null and an explicit 0 hash alike even though equals tells them
        // apart. With every resource null and isRtlLayout false, the value stays 0 until the flag
        // adds 1237, since Boolean false hashes to 1237 and true to 1231.
        var result = drawableStartRes ?: 0
        result = 31 * result + (drawableEndRes ?: 0)
        result = 31 * result + (drawableBottomRes ?: 0)
        result = 31 * result + (drawableTopRes ?: 0)
        // the four drawables are always null and hash as 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + isRtlLayout.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (compoundDrawablePadding ?: 0)
        result = 31 * result + (iconWidth ?: 0)
        result = 31 * result + (iconHeight ?: 0)
        result = 31 * result + (compoundDrawablePaddingRes ?: 0)
        result = 31 * result + (tintColor ?: 0)
        result = 31 * result + (widthRes ?: 0)
        result = 31 * result + (heightRes ?: 0)
        result = 31 * result + (squareSizeRes ?: 0)
        return result
    }

    /**
     * Prints the four drawable slots as literal null and the content description in full.
     */
    override fun toString(): String {
        return "VectorTextViewParams(" +
            "drawableStartRes=$drawableStartRes, " +
            "drawableEndRes=$drawableEndRes, " +
            "drawableBottomRes=$drawableBottomRes, " +
            "drawableTopRes=$drawableTopRes, " +
            "drawableStart=null, " +
            "drawableEnd=null, " +
            "drawableBottom=null, " +
            "drawableTop=null, " +
            "isRtlLayout=$isRtlLayout, " +
            "contentDescription=$contentDescription, " +
            "compoundDrawablePadding=$compoundDrawablePadding, " +
            "iconWidth=$iconWidth, " +
            "iconHeight=$iconHeight, " +
            "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
            "tintColor=$tintColor, " +
            "widthRes=$widthRes, " +
            "heightRes=$heightRes, " +
            "squareSizeRes=$squareSizeRes" +
            ")"
    }
}
