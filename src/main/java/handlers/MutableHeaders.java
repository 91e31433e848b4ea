/*
 * Contract for a changeable header collection keyed by name, with single and list reads, single
 * and list appends, clearing, and membership and emptiness checks.
 */
package handlers;

import java.util.List;
import java.util.Set;

public interface MutableHeaders {
   void clear();

   boolean contains(String name);

   Set entries();

   void appendAll(String name, List values);

   boolean isEmpty();

   boolean getHasValues();

   Set names();

   List getAll(String name);

   String get(String name);

   void append(String name, String value);
}
