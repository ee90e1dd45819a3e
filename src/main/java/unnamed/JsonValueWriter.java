/*
 * Writes objects as JSON through an Android JsonWriter, acting as a field sink for object encoders
 * and as a single-value sink. encodeValue chooses by runtime type in this order: null, numbers,
 * arrays (byte arrays as Base64), collections, maps, per-class object encoders, per-class value
 * encoders, enums and finally the fallback encoder. Object encoders call back into add, addInt and
 * the similar methods, which write name and value pairs into the object that encodeValue opened
 * around them.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements RegistryEntry, ValueSink2 {
    /**
     * Keyed by exact class. Output from an encoder found here is wrapped in a JSON object.
     */
    public final Map encoders;
    public final ExtensionMarker fallbackEncoder;
    public final boolean isRoot = true;
    /**
     * When false, null fields are dropped along with their names; when true, they appear as JSON
     * null.
     */
    public final boolean serializeNulls;
    /**
     * Keyed by exact class. These encoders write a bare value, with no object braces around it.
     */
    public final Map valueEncoders;
    public final JsonWriter writer;

    public JsonValueWriter(Writer writer, Map map, Map map2, ExtensionMarker extensionMarker, boolean z) {
        this.writer = new JsonWriter(writer);
        this.encoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = extensionMarker;
        this.serializeNulls = z;
    }

    @Override
    public final RegistryEntry add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeEntry(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final RegistryEntry addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final RegistryEntry addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final RegistryEntry addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final RegistryEntry addLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    public final JsonValueWriter encodeEntry(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // With serializeNulls false, add(field, null) writes nothing at all. With it true, the
        // same call writes "field": null.
        if (this.serializeNulls) {
            ensureActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        } else if (obj != null) {
            ensureActive();
            jsonWriter.name(str);
            encodeValue(obj);
        }
        return this;
    }

    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // Nulls that reach here directly, such as array or collection elements, are written as
        // null whatever serializeNulls says.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                // Flag 2 is Base64.NO_WRAP, so a byte array becomes one unbroken string rather
                // than an array of numbers.
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            jsonWriter.beginArray();
            int i = 0;
            // Primitive arrays are written element by element, with int values widened to long.
            // Number and Object elements recurse through encodeValue, so they can nest.
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    jsonWriter.value((long) value);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    ensureActive();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                Number[] numberArr = (Number[]) obj;
                int length = numberArr.length;
                while (i < length) {
                    encodeValue(numberArr[i]);
                    i++;
                }
            } else {
                Object[] objArr = (Object[]) obj;
                int length = objArr.length;
                while (i < length) {
                    encodeValue(objArr[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            for (Object element : collection) {
                encodeValue(element);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Entries are written in the map's own iteration order. Values go through encodeEntry,
            // so null values follow serializeNulls.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeEntry(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // Lookups use getClass, so an encoder registered for a superclass is not found for its
            // subclasses. When a class has both an object encoder and a value encoder, the object
            // encoder wins, and both kinds take precedence over the enum rules below.
            ExtensionMarker encoder = (ExtensionMarker) this.encoders.get(obj.getClass());
            if (encoder != null) {
                jsonWriter.beginObject();
                encoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueSinkEncoder valueEncoder = (ValueSinkEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // ProtoEnum constants are written as their number; other enums are written as
                // their constant name.
                if (obj instanceof ProtoEnum) {
                    int number = ((ProtoEnum) obj).getNumber();
                    ensureActive();
                    jsonWriter.value((long) number);
                    return this;
                }
                String name = ((Enum) obj).name();
                ensureActive();
                jsonWriter.value(name);
                return this;
            } else {
                // Anything still unmatched goes to the fallback encoder inside a JSON object.
                jsonWriter.beginObject();
                this.fallbackEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

    @Override
    public final ValueSink2 writeBoolean(boolean z) throws IOException {
        ensureActive();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ValueSink2 writeString(String str) throws IOException {
        ensureActive();
        this.writer.value(str);
        return this;
    }

    public final void ensureActive() {
        if (!this.isRoot) {
            FailureThrower.fail("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
