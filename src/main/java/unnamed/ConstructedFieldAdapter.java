/*
 * Reads JSON values into fields of objects that an injected InstanceFactory creates.
 * createInstance builds the target, readValueIntoField reads each field's value with its binding's
 * adapter and sets it reflectively, and passThrough returns the object unchanged as the final
 * result.
 */
package unnamed;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import java.lang.reflect.Field;

public final class ConstructedFieldAdapter extends FieldAdapterBase {
    public final InstanceFactory instanceSupplier;

    public ConstructedFieldAdapter(InstanceFactory annotations, FieldSet fieldWriter) {
        super(fieldWriter);
        this.instanceSupplier = annotations;
    }

    @Override
    public final Object createInstance() {
        return this.instanceSupplier.create();
    }

    @Override
    public final Object passThrough(Object obj) {
        return obj;
    }

    @Override
    public final void readValueIntoField(Object occurrence, JsonReader range, FieldBinding field) throws IllegalAccessException {
        Field object = field.field;
        Object obj = field.adapter.read(range);
        // A null read with skipNullValue set leaves the field at whatever value it already holds.
        if (obj == null && field.skipNullValue) {
            return;
        }
        if (field.requiresAccessCheck) {
            ReflectiveTypeAdapterFactory.b(occurrence, object);
        } else if (field.isStaticFinal) {
            String str = FieldDescriptions.describe(object, false);
            throw new FetchException("Cannot set value of 'static final' ".concat(str), 8);
        }
        object.set(occurrence, obj);
    }
}
