package otp

/**
 * What an otpauth link says about a time-based account: its Base32 secret, the number of digits of
 * a code, the issuer and account name, the period in seconds and the HMAC algorithm.
 */
data class OtpParams(
    val secret: String,
    val digits: Int,
    val issuer: String?,
    val label: String?,
    val period: Int,
    val algorithm: String,
)
