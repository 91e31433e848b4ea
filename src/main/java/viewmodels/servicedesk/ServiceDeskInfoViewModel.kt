/*
 * Declares a view model that adds no members, so all its behaviour comes from
 * BaseViewModelWithFeedback.
 */
package viewmodels.servicedesk

import viewmodels.base.BaseViewModelWithFeedback

class ServiceDeskInfoViewModel : BaseViewModelWithFeedback()
