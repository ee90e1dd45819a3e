/*
 * Typed get and put helpers over the dictionary reached through getDictionary(). Each put method
 * reads the key's old value before writing, then passes the old and new values to notifyChanged,
 * so a change notification carries both. Getters read the stored value and convert it to Java
 * strings, floats, arrays or descriptor objects. When the stored type does not match, they fall
 * back to a default, null or NO_VALUE.
 */
package unnamed;

public abstract class BaseTypedStore extends AttributeStore {

    /**
     * Sentinel that getFloatValue returns when the key holds no number, so a stored -1 cannot be
     * told apart from a missing value there. getFloatArrayOrValue also treats a default equal to
     * it as having no default.
     */
    protected static final float NO_VALUE = -1f;

    public BaseTypedStore() {
    }

    public BaseTypedStore(ChangeListener value) {
        super(value);
    }

    /**
     * Each string is wrapped as a CosObjectKey element, which is the form getStringArray reads
     * back through name. The old value is fetched first, so a null array throws before the
     * dictionary changes.
     */
    public void putStringArray(String key, String[] value) {
        CosBase oldValue = getDictionary().getValue(key);

        CosArray array = new CosArray();
        for (String s : value) {
            array.add(CosObjectKey.of(s));
        }
        getDictionary().setItem(CosObjectKey.of(key), array);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    /**
     * Each float is wrapped in xb1 before the array replaces the key. The old value is captured
     * just before setItem, so the notification still gets the before and after values.
     */
    public void putFloatArray(String key, float[] value) {
        CosArray array = new CosArray();
        for (float v : value) {
            array.add(new xb1(v));
        }

        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setItem(CosObjectKey.of(key), array);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    /**
     * Same flow as putStringArray, except that each element is wrapped in lc1 instead of
     * CosObjectKey.
     */
    public void putStringArrayValues(String key, String[] stringArray) {
        CosBase oldValue = getDictionary().getValue(key);

        CosArray values = new CosArray();
        for (String value : stringArray) {
            values.add(new lc1(value));
        }

        getDictionary().setItem(CosObjectKey.of(key), values);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    /**
     * The descriptor object itself is stored through setObject, but the notification reports its
     * array field as the new value, or null when value is null.
     */
    public void putGroupDescriptor(String key, GroupDescriptor value) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setObject(CosObjectKey.of(key), value);
        notifyChanged(oldValue, value == null ? null : value.array);
    }

    /**
     * Same as putGroupDescriptor, except that the notification takes the array from getArray().
     */
    public void putPathDescriptor(String key, PathDescriptor value) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setObject(CosObjectKey.of(key), value);
        notifyChanged(oldValue, value == null ? null : value.getArray());
    }

    /**
     * putIntProperty performs exactly the same write and notification as this method.
     */
    public void putIntValue(String key, int integerValue) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setInt(CosObjectKey.of(key), integerValue);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    /**
     * Writes with setString, while putStringProperty writes with setText. Read these back with
     * getStringValue and getResolvedString respectively.
     */
    public void putStringValue(String key, String stringValue) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setString(CosObjectKey.of(key), stringValue);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    public void putFloatValue(String key, float floatValue) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setItem(CosObjectKey.of(key), new xb1(floatValue));
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    public void putIntProperty(String key, int integerValue) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setInt(CosObjectKey.of(key), integerValue);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    public void putStringProperty(String key, String stringValue) {
        CosBase oldValue = getDictionary().getValue(key);
        getDictionary().setText(CosObjectKey.of(key), stringValue);
        notifyChanged(oldValue, this.getDictionary().getValue(key));
    }

    /**
     * Returns null when the key is absent or not an array. Every element is resolved and cast to
     * CosObjectKey, so a non-name element throws ClassCastException, whereas getStringOrArray
     * leaves such slots null.
     */
    public String[] getStringArray(String key) {
        String[] ret = null;
        CosBase value = getDictionary().getValue(key);

        if (value instanceof CosArray) {
            CosArray array = (CosArray) value;
            ret = new String[array.items.size()];
            for (int i = 0; i < array.items.size(); ++i) {
                ret[i] = ((CosObjectKey) array.getResolvedItem(i)).name;
            }
        }
        return ret;
    }

    /**
     * The value is cast straight to CosArray, so a stored non-array throws ClassCastException; a
     * missing key returns null.
     */
    public GroupDescriptor getGroupDescriptor(String key) {
        CosArray array = (CosArray) getDictionary().getValue(key);
        if (array != null) {
            return new GroupDescriptor(array);
        }

        return null;
    }

    /**
     * The descriptor type is picked by element count. Three elements give a GroupDescriptor and
     * four give a PathDescriptor; any other count, or a missing key, gives null.
     */
    public Object getGroupOrPathDescriptor(String key) {
        CosArray array = (CosArray) getDictionary().getValue(key);
        if (array != null) {
            if (array.items.size() == 3) {
                return new GroupDescriptor(array);
            } else if (array.items.size() == 4) {
                return new PathDescriptor(array);
            }
        }

        return null;
    }

    public int getIntValue(String key, int defaultValue) {
        return getDictionary().getInt(CosObjectKey.of(key), null, defaultValue);
    }

    public String getStringValue(String key) {
        return getDictionary().getString(CosObjectKey.of(key));
    }

    /**
     * Only a null read falls back to defaultValue; any non-null string is returned as is.
     */
    public String getStringValueOrDefault(String key, String defaultValue) {
        String value = getDictionary().getString(CosObjectKey.of(key));
        return value != null ? value : defaultValue;
    }

    /**
     * Returns a String[] for an array, a String for a single name, and defaultValue otherwise.
     * Array elements that are not names stay null; for example, [/A 3 /B] gives {"A", null, "B"}.
     */
    public Object getStringOrArray(String key, String defaultValue) {
        CosBase value = getDictionary().getValue(key);
        if (value instanceof CosArray) {
            CosArray array = (CosArray) value;
            String[] ret = new String[array.items.size()];
            for (int i = 0; i < array.items.size(); ++i) {
                CosBase s = array.getResolvedItem(i);
                if (s instanceof CosObjectKey) {
                    ret[i] = ((CosObjectKey) s).name;
                }
            }
            return ret;
        } else if (value instanceof CosObjectKey) {
            return ((CosObjectKey) value).name;
        } else {
            return defaultValue;
        }
    }

    /**
     * Any non-number, including a missing key, yields NO_VALUE (-1) rather than throwing.
     */
    public float getFloatValue(String key) {
        CosBase value = getDictionary().getResolved(CosObjectKey.of(key));
        if (value instanceof CosNumber) {
            return ((CosNumber) value).floatValue();
        } else {
            return NO_VALUE;
        }
    }

    public float getFloatValueOrDefault(String key, float defaultValue) {
        CosBase value = getDictionary().getResolved(CosObjectKey.of(key));
        if (value instanceof CosNumber) {
            return ((CosNumber) value).floatValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Returns a float[] for an array, a boxed Float for a single number, and otherwise the boxed
     * default. Non-number array elements stay 0.0; for example, [1 /X 2.5] gives {1.0, 0.0, 2.5}.
     */
    public Object getFloatArrayOrValue(String key, float defaultValue) {
        CosBase value = getDictionary().getValue(key);

        if (value instanceof CosArray) {
            CosArray array = (CosArray) value;
            float[] ret = new float[array.items.size()];
            for (int i = 0; i < array.items.size(); ++i) {
                CosBase base = array.getResolvedItem(i);
                if (base instanceof CosNumber) {
                    ret[i] = ((CosNumber) base).floatValue();
                }
            }
            return ret;
        } else if (value instanceof CosNumber) {
            return ((CosNumber) value).floatValue();
        }
        // A default equal to NO_VALUE means there is no default, so null is returned
        if (defaultValue != NO_VALUE) {
            return defaultValue;
        }
        return null;
    }

    /**
     * Numbers come back as boxed Float and names as their String. Anything else, including a
     * missing key, gives defaultValue.
     */
    public Object getFloatOrStringValue(String key, String defaultValue) {
        CosBase value = getDictionary().getValue(key);

        if (value instanceof CosNumber) {
            return ((CosNumber) value).floatValue();
        } else if (value instanceof CosObjectKey) {
            return ((CosObjectKey) value).name;
        } else {
            return defaultValue;
        }
    }

    public String getResolvedString(String key) {
        return getDictionary().getText(CosObjectKey.of(key));
    }

    /**
     * True for any stored value, whatever its type.
     */
    public boolean hasValue(String key) {
        return getDictionary().getValue(key) != null;
    }
}
