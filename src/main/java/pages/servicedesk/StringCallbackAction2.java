/*
 * Wraps a Function1 so that calling it with no arguments hands the tapUrl of a captured
 * BlueprintModel to that function.
 */
package pages.servicedesk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import servicedesk2.BlueprintModel;

public final class StringCallbackAction2 implements Function0 {
   public final int kind;
   public final Function1 onValue;
   public final BlueprintModel source;

   public StringCallbackAction2(final Function1 onValue, final BlueprintModel source, final int kind) {
      this.kind = kind;
      this.onValue = onValue;
      this.source = source;
   }

   /**
    * Both branches do the same thing, so kind has no effect. tapUrl is read at call time, so if
    * the field has changed, the newer value is passed.
    */
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            String url = this.source.tapUrl;
            this.onValue.invoke(url);
            break;
         default:
            url = this.source.tapUrl;
            this.onValue.invoke(url);
      }

      return Unit.INSTANCE;
   }
}
