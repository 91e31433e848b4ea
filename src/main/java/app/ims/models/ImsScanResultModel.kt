/*
 * Serializable scan entry whose defaults mark a fresh result as still loading and not found, with
 * no entity yet.
 */
package app.ims.models

import app.forms.Identifiable
import kotlinx.serialization.Serializable

@Serializable
data class ImsScanResultModel(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val loading: Boolean = true,
    val found: Boolean = false,
    val foundEntity: ImsEntityModel? = null,
) : Identifiable
