// Stand-in for the push server (Firebase Cloud Messaging and the app's sender behind it), which can't be had: it
// builds the data of a push for a device the way the app opens it (AppTaskLambda's branch 14, PushReceiveTask): the
// notification's JSON, gzipped, encrypted with a fresh AES key (CBC, PKCS#7 padding), that key encrypted to the
// device's public key (RSA, PKCS#1), the three parts in a JSON envelope, gzipped and Base64-encoded under "payload".
// Delivering it is left to the caller, as the host hands a received push to the app's messaging service.
package push;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class PushSender {
    private PushSender() {}

    /** The data of a push that carries [notificationJson] to the device whose key is [deviceKey]. */
    public static Map<String, String> data(PublicKey deviceKey, String notificationJson) throws GeneralSecurityException, IOException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey aesKey = generator.generateKey();
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
        byte[] encrypted = aes.doFinal(gzip(notificationJson.getBytes(StandardCharsets.UTF_8)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, deviceKey);
        byte[] key = rsa.doFinal(aesKey.getEncoded());
        Base64.Encoder b64 = Base64.getEncoder();
        String envelope = "{\"key\":\"" + b64.encodeToString(key) + "\",\"encrypted\":\"" + b64.encodeToString(encrypted)
                + "\",\"iv\":\"" + b64.encodeToString(iv) + "\"}";
        return Map.of("payload", b64.encodeToString(gzip(envelope.getBytes(StandardCharsets.UTF_8))));
    }

    private static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(bytes);
        }
        return out.toByteArray();
    }
}
