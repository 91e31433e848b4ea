/*
 * Deferred call that, when invoked, reads the current node's type from context, copies the options
 * twice to set that type and the platform's d() value, and passes the fragment with the copied
 * options to the resolver held in settings.d.
 */
package requests;

public final class RequestInvoker implements kotlin.jvm.functions.Function0 {
   public final ih.c_2 settings;
   public final ik.s0_2 fragment;
   public final RequestOptions options;
   public final dm.o0_2 context;
   public final ok.q_2 platform;

   public RequestInvoker(ih.c_2 settings, ik.s0_2 fragment, RequestOptions options, dm.o0_2 context, ok.q_2 platform) {
      this.settings = settings;
      this.fragment = fragment;
      this.options = options;
      this.context = context;
      this.platform = platform;
   }

   @Override
   public final Object invoke() {
      unnamed.l resolver = (unnamed.l) this.settings.d;
      ik.i_2 node = this.context.q();
      // A null result from context.q() leaves the node type null in the copy.
      dm.c0_2 nodeType = node != null ? node.o() : null;
      // The inner copy sets the node type and the outer copy sets the platform's d() value on top
      // of it.
      RequestOptions copied = RequestOptions.copy$default(RequestOptions.copy$default(this.options, null, false, null, nodeType, 31), null, this.platform.d(), null, null, 59);
      return resolver.x(this.fragment, copied);
   }
}
