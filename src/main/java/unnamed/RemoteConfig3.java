/*
 * Config entry that adds a name, a JSON payload and a tag set to the id and JSON object held by
 * RemoteConfigBase.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class RemoteConfig3 extends RemoteConfigBase {
   public final String name;
   public final JSONObject payload;
   public final Set tags;

   public RemoteConfig3(String name, JSONObject jsonObject, String id, JSONObject payload, Set tags) {
      super(id, jsonObject);
      this.name = name;
      this.payload = payload;
      // Null tags become the shared empty set, so tags is never null.
      if (tags == null) {
         tags = Collections.EMPTY_SET;
      }

      this.tags = tags;
   }
}
