package serializers.color;

import app.files.model.SharedColor;
import app.files.model.SharedColorCompanion;

import hn.g_2;

import reflect.access.c_2;
import reflect.access.d_2;

import jn.d1_2;

public final class SharedColorSerializer implements kotlinx.serialization.KSerializer {
    public static final SharedColorSerializer INSTANCE = new SharedColorSerializer();
    public static final d1_2 DESCRIPTOR;

    @Override
    public void a(d_2 encoder, Object value) {
        SharedColor color = (SharedColor) value;
        String hex = color != null ? color.toHexString() : null;
        // A null color or a null hex string is written as an empty string, so the encoder never
        // receives null.
        encoder.D(hex != null ? hex : "");
    }

    @Override
    public Object d(c_2 decoder) {
        SharedColorCompanion companion = SharedColor.Companion;
        // Whatever string is read, including that empty string, goes straight to the companion's
        // parse.
        return companion.parse(decoder.y());
    }

    @Override
    public g_2 e() {
        return DESCRIPTOR;
    }

    static {
        d1_2 descriptor = new d1_2("definitions.domain.SharedColor", null, 1);
        descriptor.b("value", false);
        DESCRIPTOR = descriptor;
    }
}
