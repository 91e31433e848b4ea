/*
 * Shared Named instance whose name is the runtime simple name of its own class.
 */
package names;

import scopes.Named;

public final class ClassNameProvider implements Named {
   public static final ClassNameProvider INSTANCE = new ClassNameProvider();

   @Override
   public final String getName() {
      return ClassNameProvider.class.getSimpleName();
   }
}
