/*
 * Abstract HTTP response that is also a coroutine scope. Subclasses supply request data, status,
 * headers, the request and response bodies, and content.
 */
package app.network2;

import androidx.datastore.preferences.protobuf.l1_2;

import factory.DateRangeComponents;
import app.factory.JsonContentType;
import factory.TitleLambda;

import io.ktor.utils.io.t_2;

import kotlinx.coroutines.CoroutineScope;

public abstract class HttpResponseBase implements DateRangeComponents, CoroutineScope {
   public abstract ch.e_2 getRequestData();

   public abstract JsonContentType getStatus();

   public abstract TitleLambda getHeaders();

   public abstract body.AboutAppRefreshBlock getRequestBody();

   public abstract body.AboutAppRefreshBlock getResponseBody();

   public abstract t_2 getContent();

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("HttpResponse[");
      // The URL is read from whatever l1_2.G returns for this response, so the text reads
      // HttpResponse[url, status].
      builder.append(l1_2.G(this).getUrl());
      builder.append(", ");
      builder.append(this.getStatus());
      builder.append("]");
      return builder.toString();
   }
}
