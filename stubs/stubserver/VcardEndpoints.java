// Stand-in server's business card endpoint: the QR code of a user's vCard, drawn from the directory's
// users ("users", UserEndpoints) with zxing and sent as a PNG image.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class VcardEndpoints {
    private VcardEndpoints() {}

    static void install(StubServer server) {
        server.on("GET", "/users/vcard-qr", (request, s) -> {
            Map<String, Object> user = null;
            for (Map<String, Object> u : s.collection("users")) if (u.get("login").equals(request.query.get("login"))) user = u;
            if (user == null) return new StubServer.Response(404, "{\"message\":\"no such user\"}");
            return new StubServer.Response(200, png(qr(vcard(user, Boolean.parseBoolean(request.query.get("fullCard"))))), "image/png");
        });
    }

    /** The user's vCard: the name and e-mail; the full card adds the job title. */
    static String vcard(Map<String, Object> user, boolean fullCard) {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nFN:").append(user.get("fullName")).append('\n');
        if (fullCard && user.get("job") != null) card.append("TITLE:").append(user.get("job")).append('\n');
        if (user.get("email") != null) card.append("EMAIL:").append(user.get("email")).append('\n');
        return card.append("END:VCARD").toString();
    }

    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** The matrix as an 8-bit grayscale PNG: black modules on white. */
    private static byte[] png(BitMatrix matrix) throws IOException {
        int w = matrix.getWidth(), h = matrix.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // no filter
                for (int x = 0; x < w; x++) z.write(matrix.get(x, y) ? 0 : 255);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(header);
        d.writeInt(w); d.writeInt(h); d.write(new byte[] {8, 0, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length); d.write(name); d.write(data); d.writeInt((int) crc.getValue());
    }
}
