/*
 * Retrofit DELETE requests that carry a body. Each method takes the full URL and a map of fields,
 * and returns a deferred String result.
 */
package unnamed;

import java.util.Map;

interface HttpDeleteService {
    @retrofit2.http.HTTP(hasBody = true, method = "DELETE")
    @RequestOptions
    ResultCallback2<String> deleteEntity(@Url String url, @EncodedName Map<String, Object> fields);

    @retrofit2.http.HTTP(hasBody = true, method = "DELETE")
    @RequestOptions
    ResultCallback2<String> deleteEntityByQuery(@Url String url, @EncodedName Map<String, Object> fields);
}
