/*
 * Read-only view of header names mapped to value lists; implementations supply entries, names and
 * getAll, and the default methods build single-value lookup, iteration and a Content-Encoding
 * check on top of them.
 */
package handlers;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface HeadersView {
   /**
    * Interface fields are static, so this runs once; begin$ reads Defaults.FLAG_NONE, which forces
    * Defaults to initialize, and it always yields true.
    */
   boolean begin$ = begin$();

   static boolean begin$() {
      int flags = Defaults.FLAG_NONE;
      return true;
   }

   // Returns the first value for the name, or null when there is none.
   default String get(String name) {
      List values = getAll(name);
      if (values != null) {
         return (String) ej.u_2.U0(values);
      }
      return null;
   }

   /**
    * Each entry is cast to a String key and a List value before body is called, so entries() must
    * hold that shape or a ClassCastException is thrown.
    */
   default void forEachEntry(kotlin.jvm.functions.Function2 body) {
      for (Map.Entry entry : (Set<Map.Entry>) entries()) {
         body.invoke((String) entry.getKey(), (List) entry.getValue());
      }
   }

   /**
    * True whenever getAll returns any list for Content-Encoding, even an empty one.
    */
   default boolean hasContentEncoding() {
      return getAll("Content-Encoding") != null;
   }

   Set entries();

   boolean isEmpty();

   boolean getHasValues();

   Set names();

   List getAll(String name);
}
