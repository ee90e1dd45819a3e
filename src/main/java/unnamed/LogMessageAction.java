/*
 * Kotlin function that builds a log line about a user attribute only when invoke is called, so the
 * string concatenation is skipped if the message is never requested.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageAction implements Function0 {
    public final int type;
    public final AttributeEntity attribute;

    public LogMessageAction(Object obj, AttributeEntity attributeEntity, int i) {
        this.type = i;
        this.attribute = attributeEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Types 0, 1 and any type other than 0 to 3 append the whole attribute through its string
        // form. Types 2 and 3 append only attribute.getValue(), so for those two the attribute
        // must be non-null.
        switch (this.type) {
            case 0:
                return "Core_UserAttributeHandler trackUserAttribute(): Saved user attribute: " + this.attribute;
            case 1:
                return "Core_UserAttributeHandler cacheAttribute() : Will cache attribute: " + this.attribute;
            case 2:
                return "Core_UserAttributeHandler setAlias() : Not a valid unique id. Tracked Value: " + this.attribute.getValue();
            case 3:
                return "Core_UserAttributeHandler trackUserAttribute() Not an acceptable unique id " + this.attribute.getValue();
            default:
                return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : Attribute: " + this.attribute;
        }
    }
}
