/*
 * Immutable value holder for an entity's detail fields, exposed through Identifiable by id, with
 * equality, hashing and text all built from its eight fields.
 */
package unnamed

import app.forms.Identifiable

class ObneVexEntityDetailModel(
    override val id: String,
    val title: String,
    val header: String,
    val date: String?,
    val shareLink: String?,
    val description: String?,
    val badges: List<*>,
    val attributes: List<*>
) : Identifiable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ObneVexEntityDetailModel) {
            return false
        }
        // Every field takes part, so two models with the same id but different titles are unequal.
        // Badges and attributes compare as lists, so element order matters.
        return id == other.id && title == other.title && header == other.header && date == other.date && shareLink == other.shareLink && description == other.description && badges == other.badges && attributes == other.attributes
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the fields in declaration order, with a null field
        // adding 0, so models that are equal under equals always hash equally.
        val e = ((id.hashCode() * 31 + title.hashCode()) * 31 + header.hashCode()) * 31
        val d = date
        val i = (e + (d?.hashCode() ?: 0)) * 31
        val e1 = shareLink
        val i1 = (i + (e1?.hashCode() ?: 0)) * 31
        val f = description
        val d1 = ((i1 + (f?.hashCode() ?: 0)) * 31 + badges.hashCode()) * 31
        return attributes.hashCode() + d1
    }

    /**
     * The output has the form ObneVexEntityDetailModel(id=…, title=…, …, attributes=…), and a
     * null field prints as "null".
     */
    override fun toString(): String {
        return StringBuilder("ObneVexEntityDetailModel(id=").append(id).append(", title=").append(title).append(", header=").append(header).append(", date=").append(
            date
        ).append(", shareLink=").append(shareLink).append(", description=").append(description).append(", badges=").append(badges).append(", attributes=")
            .append(attributes).append(')').toString()
    }
}
