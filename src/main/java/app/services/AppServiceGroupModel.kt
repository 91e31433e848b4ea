/*
 * Groups app services under an optional title, identified through the id required by Identifiable.
 */
package app.services

import app.forms.Identifiable

data class AppServiceGroupModel(
    override val id: String,
    val title: String?,
    val services: List<AppServiceModel>?
) : Identifiable
