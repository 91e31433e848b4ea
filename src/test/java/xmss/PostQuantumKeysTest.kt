package xmss

import app.crypto.sphincs.SphincsPublicKey
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.digests.SHA512tDigest
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.pqc.crypto.sphincs.SPHINCS256KeyGenerationParameters
import org.bouncycastle.pqc.crypto.sphincs.SPHINCS256KeyPairGenerator
import org.bouncycastle.pqc.crypto.sphincs.SPHINCS256Signer
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyGenerationParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyPairGenerator
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSSigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.SecureRandom
import xmss.keys.XmssPrivateKey
import xmss.keys.XmssPublicKey

/** The part's XMSS and SPHINCS-256 keys: sign and verify, encode and decode, a tampered signature refused. */
class PostQuantumKeysTest {

    private val random = SecureRandom()
    private val message = "caller-id bucket 7".toByteArray()

    @Test
    fun xmssKeySignsVerifiesAndSurvivesItsEncoding() {
        val generator = XMSSKeyPairGenerator()
        generator.init(XMSSKeyGenerationParameters(XMSSParameters(4, SHA256Digest()), random))
        val pair = generator.generateKeyPair()
        val publicKey = XmssPublicKey().apply {
            keyParams = pair.public as XMSSPublicKeyParameters; oid = NISTObjectIdentifiers.id_sha256
        }
        val privateKey = XmssPrivateKey().apply {
            keyParams = pair.private as XMSSPrivateKeyParameters; oid = NISTObjectIdentifiers.id_sha256
        }
        assertEquals("X.509", publicKey.format)
        assertEquals("PKCS#8", privateKey.format)

        val signer = XMSSSigner()
        signer.init(true, privateKey.keyParams)
        val signature = signer.generateSignature(message)

        // The X.509 encoding decodes to a key that is equal, hashes alike and verifies the signature.
        val decoded = XmssPublicKey().apply {
            keyParams = PublicKeyFactory.createKey(publicKey.encoded) as XMSSPublicKeyParameters
            oid = NISTObjectIdentifiers.id_sha256
        }
        assertEquals(publicKey, decoded)
        assertEquals(publicKey.hashCode(), decoded.hashCode())
        assertTrue(verifyXmss(decoded, message, signature))

        // A changed byte of the signature, or another message, is refused.
        val tampered = signature.copyOf().also { it[it.size - 1] = (it[it.size - 1].toInt() xor 1).toByte() }
        assertFalse(verifyXmss(decoded, message, tampered))
        assertFalse(verifyXmss(decoded, "caller-id bucket 8".toByteArray(), signature))
        // Another tree digest makes another key.
        assertNotEquals(publicKey, XmssPublicKey().apply { keyParams = publicKey.keyParams; oid = NISTObjectIdentifiers.id_sha512 })
    }

    @Test
    fun sphincsKeySignsVerifiesAndSurvivesItsEncoding() {
        val generator = SPHINCS256KeyPairGenerator()
        generator.init(SPHINCS256KeyGenerationParameters(random, SHA512tDigest(256)))
        val pair = generator.generateKeyPair()
        val publicKey = SphincsPublicKey().apply {
            keyInfo = pair.public as SPHINCSPublicKeyParameters; params = NISTObjectIdentifiers.id_sha512_256
        }
        val signer = SPHINCS256Signer(SHA512tDigest(256), SHA512Digest())
        signer.init(true, ParametersWithRandom(pair.private, random))
        val signature = signer.generateSignature(message)

        val decoded = SphincsPublicKey().apply {
            keyInfo = PublicKeyFactory.createKey(publicKey.encoded) as SPHINCSPublicKeyParameters
            params = NISTObjectIdentifiers.id_sha512_256
        }
        assertEquals("SPHINCS-256", decoded.algorithm)
        assertEquals(publicKey, decoded)
        assertEquals(publicKey.hashCode(), decoded.hashCode())
        assertTrue(verifySphincs(decoded, message, signature))
        val tampered = signature.copyOf().also { it[40] = (it[40].toInt() xor 1).toByte() }
        assertFalse(verifySphincs(decoded, message, tampered))
    }

    private fun verifyXmss(key: XmssPublicKey, data: ByteArray, signature: ByteArray): Boolean {
        val verifier = XMSSSigner()
        verifier.init(false, key.keyParams)
        return runCatching { verifier.verifySignature(data, signature) }.getOrDefault(false)
    }

    private fun verifySphincs(key: SphincsPublicKey, data: ByteArray, signature: ByteArray): Boolean {
        val verifier = SPHINCS256Signer(SHA512tDigest(256), SHA512Digest())
        verifier.init(false, key.keyInfo)
        return verifier.verifySignature(data, signature)
    }
}
