/*
 * Function that returns the list it was built with; every kind yields that same list object, so
 * callers see any later changes made to it.
 */
package scopes;

import java.util.ArrayList;

public final class ListSupplier implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final ArrayList list;

   public ListSupplier(ArrayList list, int kind) {
      this.kind = kind;
      this.list = list;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return this.list;
      case 1:
         return this.list;
      default:
         return this.list;
      }
   }
}
