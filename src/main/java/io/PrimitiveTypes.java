/*
 * Fills three lookup tables during class initialization. ReverseClassMapper walks a
 * primitive-to-wrapper map and writes the inverted pairs into wrapperToPrimitive. A
 * name-to-descriptor map becomes descriptorCodes, and a stream inverts it into descriptorToName.
 */
package io;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class PrimitiveTypes {

  // Wrapper class to primitive class
  public static final HashMap wrapperToPrimitive;

  // Descriptor code by primitive type name
  public static final Map descriptorCodes;

  // Primitive type name by descriptor code
  public static final Map descriptorToName;

  static {
    String.valueOf('.');
    String.valueOf('$');

    HashMap types = new HashMap();

    types.put("boolean", Boolean.TYPE);
    types.put("byte", Byte.TYPE);
    types.put("char", Character.TYPE);
    types.put("short", Short.TYPE);
    types.put("int", Integer.TYPE);
    types.put("long", Long.TYPE);
    types.put("double", Double.TYPE);
    types.put("float", Float.TYPE);
    types.put("void", Void.TYPE);


    Map wrap = new HashMap();
    wrap.put(Boolean.TYPE, Boolean.class);
    wrap.put(Byte.TYPE, Byte.class);
    wrap.put(Character.TYPE, Character.class);
    wrap.put(Short.TYPE, Short.class);
    wrap.put(Integer.TYPE, Integer.class);
    wrap.put(Long.TYPE, Long.class);
    wrap.put(Double.TYPE, Double.class);
    wrap.put(Float.TYPE, Float.class);
    // void maps to itself here, so ReverseClassMapper skips it and wrapperToPrimitive ends with
    // eight entries.
    wrap.put(Void.TYPE, Void.TYPE);

    // This must be assigned before the forEach below, because ReverseClassMapper writes into this
    // field.
    wrapperToPrimitive = new HashMap();

    wrap.forEach(new ReverseClassMapper());

    types = new HashMap();

    types.put("int", "I");
    types.put("boolean", "Z");
    types.put("float", "F");
    types.put("long", "J");
    types.put("short", "S");
    types.put("byte", "B");
    types.put("double", "D");
    types.put("char", "C");

    descriptorCodes = Collections.unmodifiableMap(types);
    // Collectors.toMap throws on a duplicate key, which the eight distinct codes avoid; the entry
    // long to J becomes J to long.
    descriptorToName =
        Collections.unmodifiableMap(
            (Map) types.entrySet().stream().collect(Collectors.toMap(new EntryMapper(0), new EntryMapper(1))));
  }

}
