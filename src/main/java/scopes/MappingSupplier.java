/*
 * Lazy transform of another supplier's result: kind 0 passes the returned Iterable to ej.u_2.R1,
 * and any other kind returns the wl.n_2 it produces, swapping a wl.j_2 for its h() value.
 */
package scopes;

public final class MappingSupplier implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function0 source;
   public final int kind;

   public MappingSupplier(int kind, kotlin.jvm.functions.Function0 source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      // The source is invoked again on every call; nothing is cached.
      kotlin.jvm.functions.Function0 source = this.source;
      switch(kind) {
      case 0:
         return ej.u_2.R1((Iterable) source.invoke());
      default:
         wl.n_2 value = (wl.n_2) source.invoke();
         // Wrapped values are unwrapped, all others are returned as they are.
         return value instanceof wl.j_2 ? ((wl.j_2) value).h() : value;
      }
   }
}
