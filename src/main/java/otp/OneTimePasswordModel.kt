package otp

import app.forms.Identifiable

/**
 * One authenticator account with its current code: the account's secret (its id, the key it is
 * stored under), the issuer and account name from its otpauth link, the code of the current period
 * and the share of the period that is left (1 at its start, 0 at its end).
 */
data class OneTimePasswordModel(
    override val id: String,
    val issuer: String?,
    val label: String?,
    @JvmField val password: String,
    val progress: Float,
) : Identifiable
