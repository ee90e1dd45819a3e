/*
 * Renders a protobuf lite message as indented text by reflection. appendMessageFields pairs each
 * public getter with a setter and an optional has-method, decides which fields to print, and hands
 * each value to appendField. appendField flattens lists and maps, turns camel-case names into
 * snake case, and recurses into nested messages and map entries with two more spaces of indent,
 * using appendIndent on every line. Unknown fields come last, named by field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Helper class for converting protobufs to a debug string.
 */
public abstract class TextFormatPrinter {
  /**
   * A fixed run of 80 spaces that is copied in chunks, so no indent string is built for each line.
   */
  public static final char[] SPACES = new char[80];
  static {
    Arrays.fill(SPACES, ' ');
  }

  /** Appends an appropriate indent for the given length to the given StringBuilder. */
  public static void appendIndent(int length, StringBuilder builder) {
    // E.g. an indent of 170 appends 80, 80 and 10 spaces; an indent of zero or less appends
    // nothing.
    for (int charsLeft = length; charsLeft > 0; charsLeft -= 80) {
      int charsToAppend = (charsLeft > 80) ? 80 : charsLeft;
      builder.append(SPACES, 0, charsToAppend);
    }
  }

  /** Appends an entry to a protobuf text dump with the given indent and parameter name. */
  @SuppressWarnings({"unchecked"}) // Unsafe cast of keys of Map
  public static void appendField(
      StringBuilder buffer, int indent, String name, Object param) {
    // Each list element becomes its own entry under the same name.
    if (param instanceof List) {
      List<Object> params = ((List<Object>) param);
      for (Object o : params) {
        appendField(buffer, indent, name, o);
      }
    } else if (param instanceof Map) {
      Iterator<Map.Entry<Object, Object>> mapIter =
          ((Map<Object, Object>) param).entrySet().iterator();
      // Each map entry is printed as a nested block holding a key entry and a value entry.
      while(mapIter.hasNext()) {
        appendField(buffer, indent, name, mapIter.next());
      }
    } else {
      buffer.append('\n');
      appendIndent(indent, buffer);
      // Converts camel case to snake case: "fooBar" becomes "foo_bar", and every capital starts a
      // new part, so "URL" becomes "u_r_l". An empty name is left as it is.
      if (!name.isEmpty()) {
        StringBuilder builder = new StringBuilder();
        builder.append(Character.toLowerCase(name.charAt(0)));
        for (int x = 1; x < name.length(); ++x) {
          char ch = name.charAt(x);
          if (Character.isUpperCase(ch)) {
            builder.append("_");
          }
          builder.append(Character.toLowerCase(ch));
        }
        name = builder.toString();
      }
      buffer.append(name);
      if (param instanceof String) {
        // Strings are encoded with TextEncoding.CHARSET and then escaped the same way as byte
        // values.
        buffer.append(": \"")
            .append(TextEscaper.escapeBytes(
                new ByteSequence(((String) param).getBytes(TextEncoding.CHARSET))))
            .append('"');
      } else if (param instanceof ByteSequence) {
        buffer.append(": \"")
            .append(TextEscaper.escapeBytes((ByteSequence) param))
            .append('"');
      } else if (param instanceof LiteMessage) {
        buffer.append(" {");
        appendMessageFields((LiteMessage) param, buffer, indent + 2);
        buffer.append("\n");
        appendIndent(indent, buffer);
        buffer.append("}");
      } else if (param instanceof Map.Entry) {
        buffer.append(" {");
        @SuppressWarnings("unchecked")
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) param;
        appendField(buffer, indent + 2, "key", entry.getKey());
        appendField(buffer, indent + 2, "value", entry.getValue());
        buffer.append("\n");
        appendIndent(indent, buffer);
        buffer.append("}");
      } else {
        // Any other value, such as a number or an enum, is appended in its string form.
        buffer.append(": ").append(param);
      }
    }
  }

  /** Computes the text dump of a message with the given number of spaces preceding each line. */
  public static void appendMessageFields(
      LiteMessage message, final StringBuilder output, final int indentLength) {
    // Build a set of the "setters" for easy lookup
    Set<String> setters = new HashSet<>();
    Map<String, Method> booleans = new HashMap<>();
    // TreeMap to alphabetize "getters"
    Map<String, Method> getters = new TreeMap<>();

    // Only methods declared on the message's own class are seen, not inherited ones; static
    // methods and names shorter than three characters are skipped.
    for (Method method : message.getClass().getDeclaredMethods()) {
      if (Modifier.isStatic(method.getModifiers())) {
        continue;
      }

      if (method.getName().length() < 3) {
        continue;
      }
      // Setters are recorded whatever their visibility, but has- and get-methods count only when
      // they are public and take no arguments.
      if (method.getName().startsWith("set")) {
        setters.add(method.getName());
      } else if (Modifier.isPublic(method.getModifiers())) {
        if (method.getParameterTypes().length != 0) {
          continue;
        }
        if (method.getName().startsWith("has")) {
          booleans.put(method.getName(), method);
        } else if (method.getName().startsWith("get")) {
          getters.put(method.getName(), method);
        }
      }
    }

    for (Map.Entry<String, Method> entry : getters.entrySet()) {
      // Drops the "get" prefix. Getters come out of the TreeMap in alphabetical order, so output
      // order follows the getter names.
      String name = entry.getKey().substring(3);

      // Example: a repeated field "foo" has a getter named "getFooList()".
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        Method listMethod = entry.getValue();
        if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
          // The printed name of a list field comes from DisplayMetricsUtil.buildFieldName, not
          // from the raw getter suffix.
          String fieldNumber = DisplayMetricsUtil.buildFieldName(4, 0, name);
          appendField(
              output,
              indentLength,
              fieldNumber,
              LiteMessage.invokeGetter(listMethod, message));
          continue;
        }
      }

      // Example: a map field "foo" will match here for "getFooMap".
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method mapMethod = entry.getValue();
        // Deprecated or non-public map getters fall through to the single-field checks below.
        if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
                && !mapMethod.isAnnotationPresent(Deprecated.class)
                && Modifier.isPublic(mapMethod.getModifiers())) {
          String fieldNumber = DisplayMetricsUtil.buildFieldName(3, 0, name);
          appendField(
              output,
              indentLength,
              fieldNumber,
              LiteMessage.invokeGetter(mapMethod, message));
          continue;
        }
      }

      // Skip *Bytes getters that have a non-bytes counterpart.
      if (setters.contains("set" + name) && !(name.endsWith("Bytes") && getters.containsKey("get" + name.substring(0, name.length() - 5)))) {
        Method getter = entry.getValue();
        // A field is printed only when a setter with the same suffix was found.
        Method getBooleanMethod = booleans.get("has" + name);
        if (getter != null) {
          Object value = LiteMessage.invokeGetter(getter, message);
          // When a has-method exists, its result decides; otherwise the value is shown only when
          // it differs from its default.
          boolean showValue = getBooleanMethod == null
                  ? !isDefaultValue(value)
                  : (Boolean) LiteMessage.invokeGetter(getBooleanMethod, message);
          if (showValue) {
            appendField(output, indentLength, name, value);
          }
        }
      }
    }

    // Unknown fields
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields != null) {
      for (int i = 0; i < unknownFields.count; ++i) {
        // The low three bits of a protobuf tag hold the wire type, so shifting them off leaves the
        // field number; e.g. tag 26 is field 3.
        String name = String.valueOf(unknownFields.tags[i] >>> 3);
        appendField(output, indentLength, name, unknownFields.values[i]);
      }
    }
  }

  /**
   * Floats and doubles are compared by their raw bits, so only positive zero counts as default,
   * not -0.0. A message counts as default only when it is the default instance itself, an enum
   * only at ordinal 0, and any type not listed counts as non-default.
   */
  private static boolean isDefaultValue(Object value) {
    if (value instanceof Boolean) {
      return !((Boolean) value);
    } else if (value instanceof Integer) {
      return ((Integer) value) == 0;
    } else if (value instanceof Float) {
      return Float.floatToRawIntBits(((Float) value)) == 0;
    } else if (value instanceof Double) {
      return Double.doubleToRawLongBits(((Double) value)) == 0;
    } else if (value instanceof String) {
      return value.equals("");
    } else if (value instanceof ByteSequence) {
      return value.equals(ByteSequence.EMPTY);
    } else if (value instanceof MessageBase) {
      return value == (LiteMessage) ((LiteMessage) value).dynamicMethod(MessageOp.GET_DEFAULT_INSTANCE);
    } else if (value instanceof Enum<?>) {
      return ((Enum<?>) value).ordinal() == 0;
    }
    return false;
  }
}
