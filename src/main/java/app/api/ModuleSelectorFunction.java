/*
 * Builds one endpoint value on demand: invoke reads the current value from the client's
 * localeProvider, casts it to ItemAction, and calls z on the ApiEndpoints constant that classId
 * picks. One class serves many lambdas, told apart only by classId.
 */
package app.api;

import app.data.response.ItemAction;
import app.domain.model.ApiEndpoints;

public final class ModuleSelectorFunction implements kotlin.jvm.functions.Function0 {
   // Selects which endpoint this shared lambda class builds.
   public final int classId;
   /**
    * Its localeProvider is invoked afresh on every invoke call, so each result reflects the
    * provider's value at that moment rather than at construction.
    */
   public final ApiClient client;

   public ModuleSelectorFunction(ApiClient client, int classId) {
      this.classId = classId;
      this.client = client;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 20 each map to one fixed constant, e.g. 4 picks ALT and 19 picks P; the order
      // does not follow the alphabet, so check this table before reusing or changing an id.
      switch(this.classId) {
      case 0:
         return ApiEndpoints.X.z((ItemAction)this.client.localeProvider.invoke());
      case 1:
         return ApiEndpoints.H.z((ItemAction)this.client.localeProvider.invoke());
      case 2:
         return ApiEndpoints.Y.z((ItemAction)this.client.localeProvider.invoke());
      case 3:
         return ApiEndpoints.Z.z((ItemAction)this.client.localeProvider.invoke());
      case 4:
         return ApiEndpoints.ALT.z((ItemAction)this.client.localeProvider.invoke());
      case 5:
         return ApiEndpoints.F.z((ItemAction)this.client.localeProvider.invoke());
      case 6:
         return ApiEndpoints.G.z((ItemAction)this.client.localeProvider.invoke());
      case 7:
         return ApiEndpoints.J.z((ItemAction)this.client.localeProvider.invoke());
      case 8:
         return ApiEndpoints.I.z((ItemAction)this.client.localeProvider.invoke());
      case 9:
         return ApiEndpoints.K.z((ItemAction)this.client.localeProvider.invoke());
      case 10:
         return ApiEndpoints.N.z((ItemAction)this.client.localeProvider.invoke());
      case 11:
         return ApiEndpoints.M.z((ItemAction)this.client.localeProvider.invoke());
      case 12:
         return ApiEndpoints.L.z((ItemAction)this.client.localeProvider.invoke());
      case 13:
         return ApiEndpoints.T.z((ItemAction)this.client.localeProvider.invoke());
      case 14:
         return ApiEndpoints.Q.z((ItemAction)this.client.localeProvider.invoke());
      case 15:
         return ApiEndpoints.R.z((ItemAction)this.client.localeProvider.invoke());
      case 16:
         return ApiEndpoints.S.z((ItemAction)this.client.localeProvider.invoke());
      case 17:
         return ApiEndpoints.U.z((ItemAction)this.client.localeProvider.invoke());
      case 18:
         return ApiEndpoints.V.z((ItemAction)this.client.localeProvider.invoke());
      case 19:
         return ApiEndpoints.P.z((ItemAction)this.client.localeProvider.invoke());
      case 20:
         return ApiEndpoints.O.z((ItemAction)this.client.localeProvider.invoke());
      // Any other id, including 21 and negative values, falls through to W; in every branch a
      // localeProvider value that is not an ItemAction throws ClassCastException.
      default:
         return ApiEndpoints.W.z((ItemAction)this.client.localeProvider.invoke());
      }
   }
}
