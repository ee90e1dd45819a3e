/*
 * Builds log messages about a UserAttribute, with kind choosing the message. The text is built in
 * invoke rather than in the constructor, so string building and JSON encoding happen only if a
 * caller invokes it. Some kinds print the whole attribute, some only its name, and some wrap its
 * JSON form in a LogData.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    /**
     * Kinds 0 to 7 map to fixed messages; any other value gives the identity-handler tracked
     * message.
     */
    public final int kind;
    public final UserAttribute payload;

    public LogMessageSupplier(UserAttribute userAttribute, int i) {
        this.kind = i;
        this.payload = userAttribute;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UserAttribute userAttribute = this.payload;
        switch (i) {
            case 0:
                return "Core_Notifier onUserAttributeTracked() : " + userAttribute;
            case 1:
                // Kinds 1, 3 and 6 return the same thing: the attribute encoded to JSON with its
                // own serializer, wrapped in a LogData labelled Attribute and passed to
                // kotlin.collections.a.c.
                return kotlin.collections.a.c(new LogData("Attribute", SerializationStrategiesKt.encodeToJson(UserAttribute.Companion.serializer(), userAttribute)));
            case 2:
                StringBuilder stringBuilder = new StringBuilder("Core_UserAttributeHandler trackUserAttribute(): user attribute with name ");
                // Uses only the attribute's name, unlike kinds 0, 4 and the default branch, which
                // append the attribute's whole toString.
                stringBuilder.append(userAttribute.name);
                stringBuilder.append(" is not trackable");
                return stringBuilder.toString();
            case 3:
                return kotlin.collections.a.c(new LogData("Attribute", SerializationStrategiesKt.encodeToJson(UserAttribute.Companion.serializer(), userAttribute)));
            case 4:
                return "Core_UserAttributeHandler getEventForAttribute() : " + userAttribute;
            case 5:
                StringBuilder stringBuilder2 = new StringBuilder("Core_UserAttributeHandler Not supported data-type for attribute name: ");
                stringBuilder2.append(userAttribute.name);
                stringBuilder2.append(". Supported data types: String, Int, Long, Double, Float, Boolean, Date, IntArray, FloatArray, DoubleArray, ShortArray , LongArray, Array<Int>, Array<String>, Array<Short>, Array<Float>, Array<Double>, Array<Long>GeoLocation, Location, JSONObject and JSONArray");
                return stringBuilder2.toString();
            case 6:
                return kotlin.collections.a.c(new LogData("Attribute", SerializationStrategiesKt.encodeToJson(UserAttribute.Companion.serializer(), userAttribute)));
            case 7:
                StringBuilder stringBuilder3 = new StringBuilder("Core_UserIdentityHandler onUserAttributeTracked(): ");
                stringBuilder3.append(userAttribute.name);
                stringBuilder3.append(" can't be tracked as identifier at portfolio level");
                return stringBuilder3.toString();
            default:
                return "Core_UserIdentityHandler onUserAttributeTracked(): " + userAttribute;
        }
    }

    /**
     * The owner argument is not stored, so this constructor has the same effect as the
     * two-argument one.
     */
    public LogMessageSupplier(Object owner, UserAttribute userAttribute, int i) {
        this.kind = i;
        this.payload = userAttribute;
    }
}
