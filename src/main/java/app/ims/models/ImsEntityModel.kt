/*
 * Holds one entity record as ten immutable values: a required id, seven nullable strings and two
 * nullable lists. The serializer builds it through the bitmask constructor, which rejects input
 * that lacks any property, while other code uses the plain constructor. Equality, hashing and the
 * string form all cover the same ten values. The companion's lazy list serializers are shared with
 * ImsEntityModelSerializer, so encoding and decoding use the same instances.
 */
package app.ims.models

import app.forms.Identifiable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Binds the hand-written serializer, so format calls on this type go through
 * ImsEntityModelSerializer.
 */
@Serializable(with = ImsEntityModelSerializer::class)
@OptIn(InternalSerializationApi::class)
class ImsEntityModel : Identifiable {
    /**
     * This is the only non-nullable property, and hashCode starts from it.
     */
    override val id: String
    val title: String?
    val imageUrl: String?
    val barcodeLabel: String?
    val subtitle: String?
    val attributeGroups: List<*>?
    val badges: List<*>?
    val shareLink: String?
    val tapLink: String?
    val qrLink: String?

    // Used by the serializer; every one of the ten properties must have been decoded.
    constructor(seen0: Int, id: String?, title: String?, imageUrl: String?, barcodeLabel: String?, subtitle: String?, shareLink: String?, tapLink: String?, qrLink: String?, attributeGroups: List<*>?, badges: List<*>?) {
        // 0x3FF masks the ten low bits, one per property in descriptor order. For example, input
        // lacking qrLink (bit 512) gives 511, so the check fails and the exception reports the
        // missing element.
        if (1023 != (seen0 and 0x3FF)) {
            throwMissingFieldException(seen0, 1023, ImsEntityModelSerializer.descriptor)
            throw NullPointerException()
        }
        // Here id is non-null: its bit can only be set after decodeStringElement, which returns a
        // non-null String, has filled it.
        this.id = id!!
        this.title = title
        this.imageUrl = imageUrl
        this.barcodeLabel = barcodeLabel
        this.subtitle = subtitle
        // The parameters put the three links before the two lists, unlike the property order, and
        // the serializer's constructor call must match that order.
        this.attributeGroups = attributeGroups
        this.badges = badges
        this.shareLink = shareLink
        this.tapLink = tapLink
        this.qrLink = qrLink
    }

    /**
     * This constructor takes ArrayList for the lists and runs no presence check.
     */
    constructor(id: String, title: String?, imageUrl: String?, barcodeLabel: String?, subtitle: String?, attributeGroups: ArrayList<*>?, badges: ArrayList<*>?, shareLink: String?, tapLink: String?, qrLink: String?) {
        this.id = id
        this.title = title
        this.imageUrl = imageUrl
        this.barcodeLabel = barcodeLabel
        this.subtitle = subtitle
        this.attributeGroups = attributeGroups
        this.badges = badges
        this.shareLink = shareLink
        this.tapLink = tapLink
        this.qrLink = qrLink
    }

    /**
     * The lists are compared by List equality, so models whose lists are different instances with
     * equal elements are still equal.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true else other is ImsEntityModel && id == other.id && title == other.title && imageUrl == other.imageUrl && barcodeLabel == other.barcodeLabel && subtitle == other.subtitle && attributeGroups == other.attributeGroups && badges == other.badges && shareLink == other.shareLink && tapLink == other.tapLink && qrLink == other.qrLink

    /**
     * Each value is folded into the running total with multiplier 31, and a null adds 0. It uses
     * the same ten values as equals, so equal models hash equally.
     */
    override fun hashCode(): Int {
        var hc = id.hashCode()
        hc = hc * 31 + (title?.hashCode() ?: 0)
        hc = hc * 31 + (imageUrl?.hashCode() ?: 0)
        hc = hc * 31 + (barcodeLabel?.hashCode() ?: 0)
        hc = hc * 31 + (subtitle?.hashCode() ?: 0)
        hc = hc * 31 + (attributeGroups?.hashCode() ?: 0)
        hc = hc * 31 + (badges?.hashCode() ?: 0)
        hc = hc * 31 + (shareLink?.hashCode() ?: 0)
        hc = hc * 31 + (tapLink?.hashCode() ?: 0)
        hc = hc * 31 + (qrLink?.hashCode() ?: 0)
        return hc
    }

    override fun toString(): String = "ImsEntityModel(id=$id, title=$title, imageUrl=$imageUrl, barcodeLabel=$barcodeLabel, subtitle=$subtitle, attributeGroups=$attributeGroups, badges=$badges, shareLink=$shareLink, tapLink=$tapLink, qrLink=$qrLink)"

    /**
     * Slots 5 and 6 line up with attributeGroups and badges in the serializer's descriptor.
     * PUBLICATION lets concurrent first reads each build a serializer, but they all see the one
     * stored first.
     */
    companion object {
        // Lazily built serializers for the two list properties; null for the others.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null
        )
    }
}
