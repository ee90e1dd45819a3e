/*
 * Interceptor that rebuilds the outgoing request with gzip headers and hands it to the rest of the
 * chain. It reads the original request from the chain input and rebuilds it from the original's
 * fields. Accept-Encoding is always added and Content-Encoding only when gzipEnabled. A GET with a
 * body is rejected before proceeding.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public final class GzipRequestInterceptor implements Interceptor3 {
   public final boolean gzipEnabled;

   public GzipRequestInterceptor(boolean gzipEnabled) {
      this.gzipEnabled = gzipEnabled;
   }

   @Override
   public final TradeFormDelegate intercept(QueryArgs chain) {
      chain.log("PLATFORM_1.0.0_RestClient_GzipInterceptor", "intercept(): Adding Gzip Headers to the Request");
      NetworkRequest2 original = (NetworkRequest2)((KeyList)chain.input).request;
      // The getClass() calls on the request, uri and method act as null checks, failing with
      // NullPointerException before any header work.
      original.getClass();
      Uri uri = original.uri;
      HttpMethod method = original.method;
      uri.getClass();
      method.getClass();
      new LinkedHashMap();
      new ArrayList();
      LinkedHashMap headers = AttributeMaps.mutableCopy(original.headers);
      RequestBody body = original.body;
      String contentType = original.contentType;
      int timeout = original.timeout;
      boolean logEnabled = original.logEnabled;
      ArrayList interceptors = CollectionsKt.i0((Collection)original.interceptors);
      boolean authorizationEnabled = original.authorizationEnabled;
      // put replaces any Accept-Encoding value the original headers already had.
      headers.put("Accept-Encoding", "gzip");
      if(this.gzipEnabled) {
         headers.put("Content-Encoding", "gzip");
      }

      if(method == HttpMethod.GET && body != null) {
         throw new InvalidRequestException("GET request cannot have a body.");
      }

      NetworkRequest2 request = new NetworkRequest2(method, headers, body, contentType, uri, timeout, logEnabled, interceptors, authorizationEnabled);
      return chain.proceed(new KeyList(request, null));
   }
}
