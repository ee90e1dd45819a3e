/*
 * Base class for script-runtime objects, each named by an identifier and carrying a map of named
 * properties. Properties are read, written, deleted and listed through that map. Method calls
 * other than toString go through CommonHelpers.callFunction. equals and hashCode rest on the
 * identifier alone, and subclasses supply invoke.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements MessageItem2, PropertyContainer {
    public final String identifier;
    public final HashMap properties = new HashMap();

    public ScriptObject(String str) {
        this.identifier = str;
    }

    @Override
    public MessageItem2 toObject() {
        return this;
    }

    @Override
    public final MessageItem2 getProperty(String str) {
        HashMap hashMap = this.properties;
        // A missing key gives MessageItem2.UNDEFINED rather than null.
        return hashMap.containsKey(str) ? (MessageItem2) hashMap.get(str) : MessageItem2.UNDEFINED;
    }

    public abstract MessageItem2 invoke(EvaluationContext context, List list);

    @Override
    public final MessageItem2 callMethod(String str, EvaluationContext evaluationContext, ArrayList arrayList) {
        // toString is answered here with the identifier as a StringValue. Any other name,
        // including unknown ones, is passed along with the arguments to
        // CommonHelpers.callFunction.
        if ("toString".equals(str)) {
            return new StringValue(this.identifier);
        }
        return CommonHelpers.callFunction(this, new StringValue(str), evaluationContext, arrayList);
    }

    @Override
    public final void setProperty(String str, MessageItem2 messageItem2) {
        HashMap hashMap = this.properties;
        // A null value deletes the key, after which hasProperty returns false and getProperty
        // returns UNDEFINED.
        if (messageItem2 == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, messageItem2);
        }
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptObject)) {
            return false;
        }
        String str = this.identifier;
        // An object with a null identifier equals only itself and hashes to 0.
        return str != null ? str.equals(((ScriptObject) obj).identifier) : false;
    }

    @Override
    public final int hashCode() {
        String str = this.identifier;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String getClassName() {
        return this.identifier;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator keyIterator() {
        return new KeyIterator(this.properties.keySet().iterator());
    }
}
