/*
 * Handles the result of a biometric prompt bound to an AES/GCM cipher and reports true or false
 * through the callback. In encrypt mode it encrypts the input and stores the ciphertext, the IV
 * and the SHA-256 of the plaintext in secure storage, all Base64 without line wraps. In decrypt
 * mode it decrypts the input and accepts only if the plaintext's digest equals expectedDigest.
 * Errors, failed attempts and unexpected ciphers all report false.
 */
package app.ui

import android.util.Base64
import androidx.biometric.BiometricPrompt
import java.security.MessageDigest
import javax.crypto.Cipher

class BiometricCryptoCallback(
    private val callback: (Any?) -> Any?,
    private val cipher: Cipher,
    private val encrypt: Boolean,
    private val input: ByteArray,
    private val expectedDigest: ByteArray,
    private val appHolder: ServiceDeskRepository
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errorMessage: CharSequence) {
        callback.invoke(false)
    }

    /**
     * The prompt can call this for each rejected attempt while staying open, so the callback may
     * receive false more than once.
     */
    override fun onAuthenticationFailed() {
        callback.invoke(false)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val app = appHolder.app
        val authenticatedCipher: Cipher? = result.cryptoObject?.cipher

        if (authenticatedCipher != null && authenticatedCipher.algorithm.equals("AES/GCM/NoPadding", true)) {
            // A cipher other than the one this callback was built with, compared by equals, is
            // rejected.
            if (authenticatedCipher != cipher) {
                this.callback.invoke(false)
                return
            }
            if (this.encrypt) {
                val encryptedData: ByteArray = authenticatedCipher.doFinal(this.input)
                val encodedData: String = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
                app.secureStorage.putStringPref("encrypted-biometric-token", encodedData)
                // The IV is read after doFinal; a later decrypting cipher needs it for GCM.
                val iv: ByteArray = authenticatedCipher.iv
                val ivString: String = Base64.encodeToString(iv, Base64.NO_WRAP)
                app.secureStorage.putStringPref("encrypted-biometric-token_IV", ivString)
                // The plaintext digest is stored so that a later decryption can be checked against
                // it as expectedDigest.
                val digest: ByteArray = MessageDigest.getInstance("SHA-256").digest(this.input)
                val digestString: String = Base64.encodeToString(digest, Base64.NO_WRAP)
                app.secureStorage.putStringPref("encrypted-biometric-token-sha", digestString)
                this.callback.invoke(true)
                return
            }
            val decryptedData: ByteArray
            try {
                // A wrong key, IV or tampered ciphertext makes GCM throw here, which reports
                // false.
                decryptedData = authenticatedCipher.doFinal(this.input)
            } catch (ex: Throwable) {
                this.callback.invoke(false)
                return
            }
            // MessageDigest.isEqual compares the two digests in time that does not depend on where
            // they differ.
            if (MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(decryptedData), this.expectedDigest)) {
                this.callback.invoke(true)
                return
            } else {
                this.callback.invoke(false)
                return
            }
        }
        // Reached when the result has no cipher or its algorithm is not AES/GCM/NoPadding.
        this.callback.invoke(false)
    }

}
