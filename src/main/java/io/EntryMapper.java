package io;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

/**
 * Function selected by mode: entry value, entry key, field name, or a copy of the value.
 */
public final class EntryMapper implements Function {
    public final int mode;
    public EntryMapper(int mode) { this.mode = mode; }
    /**
     * Each mode casts its input: modes 0 and 1 expect Map.Entry, mode 2 Field, any other value
     * Residue. A mismatched input throws ClassCastException.
     */
    public final Object apply(Object obj) {
        switch (mode) {
            case 0: return ((Map.Entry) obj).getValue();
            case 1: return ((Map.Entry) obj).getKey();
            case 2: return ((Field) obj).getName();
            default: return new residue.Residue((residue.Residue) obj);
        }
    }
}
