package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ServiceLocator

/** The authenticator's rules: what an otpauth link gives, which links are refused, and the codes. */
class AccountRepositoryOtpTest {

    private val repository = AccountRepository(ServiceLocator())

    // RFC 4226's test secret ("12345678901234567890" in Base32); a zero period keeps the counter at 0.
    private val secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    @Test
    fun codesFollowTheStandardAlgorithm() {
        val params = repository.parseOtpUrl("otpauth://totp/ACME:anna?secret=$secret&period=0")!!
        // RFC 4226, appendix D: counter 0 gives 755224 (84755224 with eight digits).
        assertEquals("755224", repository.generateCode(params).password)
        assertEquals("84755224", repository.generateCode(params.copy(digits = 8)).password)
        // Lower case and a 30 s period: a code of six digits, with the share of the period left.
        val current = repository.generateCode(params.copy(secret = secret.lowercase(), period = 30))
        assertEquals(6, current.password.length)
        assertTrue(current.progress in 0f..1f)
    }

    @Test
    fun aLinkGivesItsIssuerAccountDigitsAndPeriod() {
        val params = repository.parseOtpUrl("otpauth://totp/ACME%20Co:anna%40example.com?secret=$secret&digits=8&period=60")!!
        assertEquals("ACME Co", params.issuer)
        assertEquals("anna@example.com", params.label)
        assertEquals(8, params.digits)
        assertEquals(60, params.period)
        assertEquals("SHA1", params.algorithm)
        // A '%' in the label, as the manual entry writes it, is decoded once and kept.
        val percent = repository.parseOtpUrl("otpauth://totp/Sale%2050%25:anna%25x?secret=$secret")!!
        assertEquals("Sale 50%", percent.issuer)
        assertEquals("anna%x", percent.label)
    }

    @Test
    fun linksThatGiveNoCodeAreRefused() {
        assertNull(repository.parseOtpUrl("otpauth://totp/ACME:anna?secret=NOT-BASE32!"))
        assertNull(repository.parseOtpUrl("otpauth://totp/ACME:anna?secret="))
        assertNull(repository.parseOtpUrl("otpauth://hotp/ACME:anna?secret=$secret"))
        assertNull(repository.parseOtpUrl("https://totp/ACME:anna?secret=$secret"))
        assertNull(repository.parseOtpUrl("otpauth://totp/ACME:anna?secret=$secret&algorithm=SHA256"))
    }
}
