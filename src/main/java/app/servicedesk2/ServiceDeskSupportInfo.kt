package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Базовая модель информации для ServiceDesk
 * */
@Serializable
data class ServiceDeskSupportInfo(

    // Заголовок обратной связи.
    @SerialName("feedbackBrief")
    val feedbackBlueprint: String? = null,
    // Заголовок для сообщения об ошибке.
    @SerialName("reportErrorBrief")
    val reportErrorBlueprint: String? = null,
    // Ссылка на шаблон произвольного обращения.
    @SerialName("arbitraryTreatmentBrief")
    val arbitraryTreatmentBlueprintUrl: String? = null,
    // Адрес электронной почты технической поддержки.
    @SerialName("supportEmail")
    val supportEmail: String? = null,
    // Мобильный номер телефона технической поддержки.
    @SerialName("supportMobilePhoneNumber")
    val supportMobileNumber: String? = null,
    // Номер телефона технической поддержки.
    @SerialName("supportPhoneNumber")
    val supportPhoneNumber: String? = null,
)
