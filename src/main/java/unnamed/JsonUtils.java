/*
 * Helpers over org.json: typed getters that return null for a missing key, a Map-to-JSONObject
 * copier, recursive conversion of JSON trees into HashMap and ArrayList, and a name lookup for
 * granularity codes. Most methods catch any Throwable and hand it to sneakyThrow, which rethrows
 * it unchanged, so JSONException reaches callers without being declared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
   public static final String[] COLUMNS = new String[]{"_id", "name", "value", "tracked_time", "datatype", "sync_status"};
   /**
    * Copies every entry into json, storing a null map value as JSONObject.NULL so the key is kept;
    * org.json's put with a plain null removes the key instead.
    */
   public static final void putAll(JSONObject json, Map<String, ? extends Object> values) {
      try {
         // These getClass calls act as null checks on the arguments and throw NullPointerException
         // before any work starts.
         json.getClass();
         values.getClass();
         Iterator iterator = values.entrySet().iterator();

         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            Object rawValue = entry.getValue();
            Object value = rawValue;
            if (rawValue == null) {
               value = JSONObject.NULL;
            }

            json.put(key, value);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   public static final void ifJsonObjectPresent(JSONObject json, String key, Function1<? super JSONObject, Unit> action) {
      try {
         json.getClass();
         // The action runs only when the key exists. A present value that is not an object makes
         // getJSONObject throw, and that exception is rethrown.
         if (json.has(key)) {
            JSONObject child = json.getJSONObject(key);
            child.getClass();
            action.invoke(child);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Returns null for a missing key, unlike JSONObject.optInt, which falls back to 0. A present
    * value that cannot be read as an int throws JSONException.
    */
   public static final Integer optInt(String key, JSONObject json) {
      try {
         json.getClass();
         Integer value = json.has(key) ? json.getInt(key) : null;
         return value;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final Long optLong(String key, JSONObject json) {
      try {
         Long value = json.has(key) ? json.getLong(key) : null;
         return value;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Unlike the other getters, this one lets JSONException propagate as a declared checked
    * exception.
    */
   public static final Double optDouble(String key, JSONObject json) throws JSONException {
      if (json.has(key)) {
         return json.getDouble(key);
      }
      return null;
   }

   public static final Boolean optBoolean(String key, JSONObject json) {
      try {
         json.getClass();
         Boolean value;
         if (json.has(key)) {
            value = json.getBoolean(key);
         } else {
            value = null;
         }

         return value;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final JSONObject optJsonObject(String key, JSONObject json) {
      try {
         if (json.has(key)) {
            return json.getJSONObject(key);
         }
         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final String optString(String key, JSONObject json) {
      try {
         json.getClass();
         String value;
         if (json.has(key)) {
            value = json.getString(key);
         } else {
            value = null;
         }

         return value;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Converts recursively: JSONObject.NULL becomes null, nested arrays become lists, and nested
    * objects become maps through toMap. For example, [1, null, {"a": [2]}] yields [1, null,
    * {a=[2]}].
    */
   public static final ArrayList<Object> toList(JSONArray array) throws JSONException {
      int length = array.length();
      ArrayList<Object> list = new ArrayList<>(length);
      for (int index = 0; index < length; index++) {
         Object item = array.opt(index);
         if (JSONObject.NULL.equals(item)) {
            list.add(null);
         } else if (item instanceof JSONArray) {
            list.add(toList((JSONArray)item));
         } else if (item instanceof JSONObject) {
            list.add(toMap((JSONObject)item));
         } else {
            list.add(item);
         }
      }
      return list;
   }

   /**
    * Mirrors toList for objects, and the two methods call each other until only plain values
    * remain. The HashMap does not keep the order of json.keys().
    */
   public static final HashMap<String, Object> toMap(JSONObject json) throws JSONException {
      json.getClass();
      HashMap<String, Object> map = new HashMap<>();
      Iterator<String> keys = json.keys();
      keys.getClass();

      while (keys.hasNext()) {
         String key = keys.next();

         Object value = json.get(key);

         key.getClass();
         if (JSONObject.NULL.equals(value)) {
            value = null;
         } else if (value instanceof JSONObject) {
            value = toMap((JSONObject)value);
         } else if (value instanceof JSONArray) {
            value = toList((JSONArray)value);
         }


         map.put(key, value);
      }

      return map;
   }

   /**
    * Maps 0, 1 and 2 to the permission-level, coarse and fine names; any other value logs a
    * warning and returns null.
    */
   public static String granularityName(int i) {
      if (i != 0) {
         if (i != 1) {
            if (i != 2) {
               android.util.Log.w("JsonUtils", "Unknown granularity: " + i);
               return null;
            }
            return "GRANULARITY_FINE";
         } else {
            return "GRANULARITY_COARSE";
         }
      } else {
         return "GRANULARITY_PERMISSION_LEVEL";
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast performs no check and the original throwable is thrown as it
      // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
