/*
 * Holds one equipment item with its unit size and position values, display texts, slot data and a
 * tap link; children nest further items of this same type.
 */
package app.ims.models

import app.forms.Identifiable

data class ImsLocationEquipmentModel(
    override val id: String,
    val title: String?,
    val subtitles: List<String>?,
    val unitHeight: Int,
    val unitWidth: Int,
    val unitVertical: Int,
    val unitHorizontal: Int,
    val unitLabel: String?,
    val parentSlotNumber: Int?,
    val children: List<ImsLocationEquipmentModel>?,
    val bladesLabel: String?,
    val slots: Int?,
    val hasSlots: Boolean,
    val tapLink: String?,
) : Identifiable
