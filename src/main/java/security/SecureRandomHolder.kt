package security

import java.security.SecureRandom

/** The process's one source of secure random numbers. */
object SecureRandomHolder {
    val secureRandom: SecureRandom by lazy { SecureRandom() }
}
