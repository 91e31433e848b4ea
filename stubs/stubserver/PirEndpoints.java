// Stand-in server's caller-ID directory (the lookup server can't be had): the directory's numbers are the users'
// ("users", UserEndpoints), each with its record "name;job". A number's tag is the SHA-256 of its RSA signature (the
// signature of the SHA-256 of its digits); the app gets its tag's signature blindly (/pir/sign), the tags of one
// bucket (/pir/bucket, a tag once per byte of its record), and the bucket's bytes multiplied, slot by slot, by its
// encrypted selection (/pir/query, through the stand-in BFV engine in stubs/seal), so that the server never learns
// which number rang.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import seal.BatchEncoder;
import seal.Ciphertext;
import seal.Evaluator;
import seal.SEALContext;

final class PirEndpoints {
    static final String DATABASE = "callers-1";
    static final int BUCKETS = 4;
    private static final SEALContext CONTEXT = SEALContext.bfv(256, 13);
    private static RSAPrivateCrtKey key;

    private PirEndpoints() {}

    static void install(StubServer server) {
        server.on("GET", "/pir/config", (request, s) -> StubServer.Response.ok(new JSONObject()
            .put("id", DATABASE).put("bucketsCount", BUCKETS).put("polyModulusDegree", 256)
            .put("plainModulusBatchingBits", 13)
            .put("rsa", new JSONObject().put("modulus", key().getModulus().toString())
                .put("publicExponent", key().getPublicExponent().toString()).put("privateExponent", ""))
            .toString()));
        server.on("POST", "/pir/sign", (request, s) -> {
            BigInteger blinded = new BigInteger(1, Base64.getDecoder().decode(new JSONObject(request.body).getString("blinded")));
            String signed = Base64.getEncoder().encodeToString(unsigned(blinded.modPow(key().getPrivateExponent(), key().getModulus())));
            return StubServer.Response.ok(new JSONObject().put("blindedSigned", signed).toString());
        });
        server.on("POST", "/pir/bucket", (request, s) -> {
            JSONArray tags = new JSONArray();
            for (String[] entry : bucket(s, new JSONObject(request.body).getInt("bucketIndex"))) {
                for (int i = 0; i < entry[1].getBytes(StandardCharsets.UTF_8).length; i++) tags.put(entry[0]);
            }
            return StubServer.Response.ok(new JSONObject().put("tags", tags).toString());
        });
        server.on("POST", "/pir/query", (request, s) -> {
            JSONObject body = new JSONObject(request.body);
            BatchEncoder encoder = new BatchEncoder(CONTEXT);
            long[] slots = new long[encoder.getSlotCount()];
            int slot = 0;
            for (String[] entry : bucket(s, body.getInt("bucketIndex"))) {
                for (byte b : entry[1].getBytes(StandardCharsets.UTF_8)) slots[slot++] = b & 0xFF;
            }
            Ciphertext selection = Ciphertext.Companion.read(Base64.getDecoder().decode(body.getString("cipherSelectorBase64")));
            Ciphertext answer = new Evaluator(CONTEXT).multiplyPlain(selection, encoder.encode(slots));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            modarith.ModArithKt.writeCiphertext(answer, out, 3);
            return StubServer.Response.ok(Base64.getEncoder().encodeToString(out.toByteArray()));
        });
    }

    /** The directory's entries in one bucket: {tag, record}. */
    private static List<String[]> bucket(StubServer s, int index) throws Exception {
        List<String[]> entries = new ArrayList<>();
        for (Map<String, Object> user : s.collection("users")) {
            String phone = String.valueOf(user.get("phone")).replaceAll("\\D", "");
            byte[] tag = sha(unsigned(new BigInteger(1, sha(phone.getBytes(StandardCharsets.UTF_8)))
                .modPow(key().getPrivateExponent(), key().getModulus())));
            if (new BigInteger(1, tag).mod(BigInteger.valueOf(BUCKETS)).intValue() == index) {
                entries.add(new String[] {Base64.getEncoder().encodeToString(tag), user.get("fullName") + ";" + user.get("job")});
            }
        }
        return entries;
    }

    private static synchronized RSAPrivateCrtKey key() throws Exception {
        if (key == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            key = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
        }
        return key;
    }

    private static byte[] sha(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    /** The minimal unsigned big-endian bytes, as the app hashes them. */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
