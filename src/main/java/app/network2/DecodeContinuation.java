/*
 * Suspension frame that carries a CharsetDecoder across suspension. On resume it stores the value,
 * sets the sign bit of label and calls l1_2.k with two nulls and itself.
 */
package app.network2;

import androidx.datastore.preferences.protobuf.l1_2;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;

public final class DecodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object data;
   public int label;
   public CharsetDecoder decoder;

   public DecodeContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.data = value;
      this.label |= Integer.MIN_VALUE;
      return l1_2.k(null, null, this);
   }
}
