/*
 * Loads either a service-desk section or a form for model.route.id, with caseIndex choosing which.
 * It publishes the result's sectionName and groups to the view model's selectedCategory and
 * categories. Both branches write the same two fields, so the view shows either result the same
 * way.
 */
package app.servicedesk

import app.ui.ServiceDeskRepository

import unnamed.ServiceProvider

import viewmodels.servicedesk.ServiceDeskSectionViewModel

class SectionLoadCoroutine(
    val model: ServiceDeskSectionViewModel,
    val caseIndex: Int
) {

    // caseIndex 0 loads the section, any other value loads the form
    suspend operator fun invoke(services: ServiceProvider) {
        when (caseIndex) {
            0 -> {
                val section = (services.serviceDesk as ServiceDeskRepository).loadServiceDeskSection(model.route.id)
                model.selectedCategory.value = section.sectionName
                model.categories.value = section.groups
            }
            else -> {
                val form = (services.serviceDesk as ServiceDeskRepository).loadServiceDeskForm(model.route.id)
                model.selectedCategory.value = form.sectionName
                model.categories.value = form.groups
            }
        }
    }
}
