/*
 * Builds a Gson adapter for one base type that picks a concrete class for each JSON object.
 * registerSubtype fills two mirrored maps, label to class and class to label. create then takes
 * Gson's next adapter for each class. Reading looks up the label, and writing looks up the
 * object's exact runtime class. Registration must finish before Gson calls create, because the
 * delegate maps are built from the registrations at that point.
 */
package com.taldaria.wazirx.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a family of classes through their base type: the JSON object's [typeFieldName] field names the
 * subclass (its label). An object whose label is unknown or missing is read as the default subtype when one is
 * registered, else it is an error. Written objects get their label in that field.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * Insertion-ordered, and kept in step with subtypeToLabel so that each label maps to one class
     * and back.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();
    /**
     * Null until registerDefaultSubtype is called; a second call replaces it.
     */
    private Class<?> defaultSubtype;

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // A duplicate class or label is rejected before either map changes, so the two maps stay
        // mirrors of each other.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    /** Registers [type] under [label] and reads every object with an unknown or missing label as it. */
    public RuntimeTypeAdapterFactory<T> registerDefaultSubtype(Class<? extends T> type, String label) {
        registerSubtype(type, label);
        defaultSubtype = type;
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Any other raw type, including a registered subtype asked for directly, gets null, which
        // lets Gson try its other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // The base type itself may be a subtype: its own adapter must not be this factory's again.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        // The default is stored as a class, so its label is found here once and used at read time
        // to fetch its delegate.
        final String defaultLabel = defaultSubtype == null ? null : subtypeToLabel.get(defaultSubtype);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = JsonParser.parseReader(in);
                if (element.isJsonNull()) {
                    return null;
                }
                JsonElement labelElement = element.getAsJsonObject().get(typeFieldName);
                // A missing or JSON-null type field gives a null label, which goes straight to the
                // default.
                String label = labelElement == null || labelElement.isJsonNull() ? null : labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) (label == null ? null : labelToDelegate.get(label));
                // Example: with labels "cash" for A and "card" for B, and A as the default, an
                // object whose type is "gift" or absent is read as A, and one with "card" is read
                // as B.
                if (delegate == null && defaultLabel != null) {
                    @SuppressWarnings("unchecked")
                    TypeAdapter<R> fallback = (TypeAdapter<R>) labelToDelegate.get(defaultLabel);
                    delegate = fallback;
                }
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label);
                }
                // The whole tree, including the label field, is handed to the delegate.
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                Class<?> srcType = value.getClass();
                // Looked up by the exact class, so a subclass of a registered class that was not
                // registered itself is not found and fails below.
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null || label == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
                }
                JsonObject source = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so that the label comes first; any field of the same name
                // that the delegate wrote is dropped, so the registered label always wins.
                JsonObject clone = new JsonObject();
                clone.add(typeFieldName, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                    if (!e.getKey().equals(typeFieldName)) {
                        clone.add(e.getKey(), e.getValue());
                    }
                }
                // Written as a tree through Gson's JsonElement adapter, since the label field is
                // not part of the delegate's own output.
                elementAdapter.write(out, clone);
            }
        }.nullSafe();
    }
}
