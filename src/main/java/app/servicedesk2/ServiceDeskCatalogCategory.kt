/*
 * Serializable category with required id, name, tapUrl and blueprints; only emptyScreen may be
 * absent, defaulting to null.
 */
package app.servicedesk2

import form.FormEmptyScreen
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskCatalogCategory(
	val id: String,
	val name: String,
	val tapUrl: String,
	val blueprints: List<ServiceDeskBlueprint>,
	val emptyScreen: FormEmptyScreen? = null,
)
