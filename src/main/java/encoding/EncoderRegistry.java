/*
 * Keeps two per-class encoder tables and a default. f_registeredEncoders holds object encoders
 * added by callers, and f_builtInEncoders holds value encoders seeded for String, Boolean and
 * Date. Each put into one table removes the same key from the other, so a class ends up in
 * whichever table was written last.
 */
package encoding;

import config.EncoderConfig;
import encoders.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig
{
    public static final EntryEncoder fallbackEncoder;
    public static final DateEncoder dateEncoder;
    public static final ValueEncoder stringEncoder;
    public static final ValueEncoder booleanEncoder;
    public final EntryEncoder f_defaultEncoder;
    public final HashMap f_registeredEncoders;
    public final HashMap f_builtInEncoders;
    public boolean f_ignoreNulls;
    
    public EncoderRegistry() {
        this.f_registeredEncoders = new HashMap<>();
        this.f_builtInEncoders = new HashMap<>();
        // The default is the shared kind-0 EntryEncoder, which throws EncodingException for any
        // object it receives.
        this.f_defaultEncoder = EncoderRegistry.fallbackEncoder;
        this.f_ignoreNulls = false;
        this.f_builtInEncoders.put(String.class, EncoderRegistry.stringEncoder);
        this.f_registeredEncoders.remove(String.class);
        this.f_builtInEncoders.put(Boolean.class, EncoderRegistry.booleanEncoder);
        this.f_registeredEncoders.remove(Boolean.class);
        this.f_builtInEncoders.put(Date.class, EncoderRegistry.dateEncoder);
        this.f_registeredEncoders.remove(Date.class);
    }
    
    @Override
    public final EncoderConfig registerEncoder(final Class key, final ObjectEncoder value) {
        // Registering String, Boolean or Date therefore replaces the built-in encoder for that
        // class, and returning this lets calls chain.
        this.f_registeredEncoders.put(key, value);
        this.f_builtInEncoders.remove(key);
        return this;
    }
    
    static {
        fallbackEncoder = new EntryEncoder(0);
        stringEncoder = new ValueEncoder(0);
        booleanEncoder = new ValueEncoder(1);
        dateEncoder = new DateEncoder();
    }
}
