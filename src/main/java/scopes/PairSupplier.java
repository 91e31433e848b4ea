/*
 * Function picking one of two pairings by which: 0 combines right.firstMap's key set with
 * index.first(), any other value combines right.secondMap's key set with index.second(), both
 * through ak.e_2.Q.
 */
package scopes;

public final class PairSupplier implements kotlin.jvm.functions.Function0 {
   public final Source right;
   public final SourceIndex index;
   public final int which;

   public PairSupplier(Source right, SourceIndex index, int which) {
      this.which = which;
      this.right = right;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Maps and index are read on each call, so later changes to them show in the result.
      switch(this.which) {
      case 0:
         return ak.e_2.Q(this.right.firstMap.keySet(), (Iterable) this.index.first());
      default:
         return ak.e_2.Q(this.right.secondMap.keySet(), (Iterable) this.index.second());
      }
   }
}
