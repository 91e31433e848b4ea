package otp

import androidx.annotation.DrawableRes

/**
 * The service a one-time password belongs to, as the dashboard's password row shows it: its name,
 * and an icon given either as a drawable or by its resource name.
 */
data class OneTimePasswordServiceModel(
    val name: String,
    @DrawableRes val image: Int? = null,
    val imageName: String? = null
)
